/*
 * Adapts the library's horizontal infinite cycle pager to BaseViewPager, with the interface
 * satisfied entirely by inherited methods.
 */
package com.lanroren.android.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;

public class CustomHorizontalViewPager extends HorizontalInfiniteCycleViewPager implements BaseViewPager {

    public CustomHorizontalViewPager(Context context) {
        super(context);
    }

    /**
     * Constructor used when the view is inflated from XML layout attributes.
     */
    public CustomHorizontalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
