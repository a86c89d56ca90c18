/*
 * Declares the pager operations that the horizontal and vertical cycle pagers share, so that
 * callers can size, populate and page either orientation through one type.
 */
package com.lanroren.android.app.ui.views;

import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

@SuppressWarnings({"WeakerAccess", "unused"})
public interface BaseViewPager {
    int getRealItem();

    void setLayoutParams(ViewGroup.LayoutParams layoutParams);

    ViewGroup.LayoutParams getLayoutParams();

    void setOffscreenPageLimit(int limit);

    void notifyDataSetChanged();

    void setCurrentItem(int position);

    void setAdapter(PagerAdapter adapter);

    PagerAdapter getAdapter();
}
