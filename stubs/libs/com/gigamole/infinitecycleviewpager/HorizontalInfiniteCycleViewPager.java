// Stand-in for HorizontalInfiniteCycleViewPager: a small replacement, not the real library; a plain
// support ViewPager (no endless cycling, no scaling effects) with the two members the app calls.
package com.gigamole.infinitecycleviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class HorizontalInfiniteCycleViewPager extends ViewPager {

    public HorizontalInfiniteCycleViewPager(Context context) {
        super(context);
    }

    public HorizontalInfiniteCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The current item's position in the adapter's data (the same as getCurrentItem here).
     */
    public int getRealItem() {
        return getCurrentItem();
    }

    /**
     * Tells the adapter, if any, that its data changed.
     */
    public void notifyDataSetChanged() {
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
    }
}
