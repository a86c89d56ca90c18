// Stand-in for VerticalInfiniteCycleViewPager: a small replacement, not the real library; the same
// plain support ViewPager as the horizontal stand-in, so it still pages horizontally (no vertical
// paging, no endless cycling).
package com.gigamole.infinitecycleviewpager;

import android.content.Context;
import android.util.AttributeSet;

public class VerticalInfiniteCycleViewPager extends HorizontalInfiniteCycleViewPager {

    public VerticalInfiniteCycleViewPager(Context context) {
        super(context);
    }

    public VerticalInfiniteCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
