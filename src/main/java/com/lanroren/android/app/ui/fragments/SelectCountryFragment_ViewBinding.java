/*
 * Binds the fragment's country RecyclerView after the base class's own bindings, and releases it
 * again. The constructor finds select_item_recycler_view in the source view and throws if it is
 * missing or not a RecyclerView. unbind runs the base unbind first and then clears the field.
 */
package com.lanroren.android.app.ui.fragments;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.lanroren.android.app.R;

public class SelectCountryFragment_ViewBinding<T extends SelectCountryFragment> extends BottomButtonsFragment_ViewBinding<T> {
    @UiThread
    public SelectCountryFragment_ViewBinding(T target, View source) {
        super(target, source);

        target.countryRecyclerView = Utils.findRequiredViewAsType(source, R.id.select_item_recycler_view, "field 'countryRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.countryRecyclerView = null;
    }
}
