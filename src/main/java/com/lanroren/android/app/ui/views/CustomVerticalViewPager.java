/*
 * Adapts the library's vertical infinite cycle pager to BaseViewPager, with the interface
 * satisfied entirely by inherited methods.
 */
package com.lanroren.android.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.gigamole.infinitecycleviewpager.VerticalInfiniteCycleViewPager;

public class CustomVerticalViewPager extends VerticalInfiniteCycleViewPager implements BaseViewPager {

    public CustomVerticalViewPager(Context context) {
        super(context);
    }

    /**
     * Constructor used when the view is inflated from XML layout attributes.
     */
    public CustomVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
