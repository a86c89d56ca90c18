/*
 * ButterKnife binding for MapFragment. The constructor looks up the recycler view and the two
 * buttons and routes both clicks to target.onClick, and unbind undoes all of this. The lookups are
 * required ones, so a layout missing any of these ids fails as soon as it is bound.
 */
package com.lanroren.android.app.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanroren.android.app.R;

/**
 * Binds the map screen's camera list and wires its help and settings buttons to onClick.
 */
public class MapFragment_ViewBinding<T extends MapFragment> implements Unbinder {
  protected T target;

  private View viewHelp;

  private View viewSettings;

  @UiThread
  public MapFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.map_recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.button_help, "method 'onClick'");
    viewHelp = view;
    // The debouncing listener ignores clicks that arrive before the previous click's handling has
    // finished, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_settings, "method 'onClick'");
    viewSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end, a second unbind throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewSettings.setOnClickListener(null);
    viewSettings = null;

    this.target = null;
  }
}
