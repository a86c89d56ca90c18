/*
 * Connects a BottomButtonsFragment to its inflated layout. The constructor looks up the settings,
 * share and help views by id and stores each in the fragment's field and in a private copy. Each
 * view gets a debouncing click listener that calls onClickBaseFragment. unbind undoes this once:
 * it clears the fragment fields, removes the listeners and drops the target, and subclasses extend
 * both steps.
 */
package com.lanroren.android.app.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanroren.android.app.R;

public class BottomButtonsFragment_ViewBinding<T extends BottomButtonsFragment> implements Unbinder {
  protected T target;

  private View viewSettings;

  private View viewShare;

  private View viewHelp;

  @UiThread
  public BottomButtonsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent from source, so the
    // layout must contain all three buttons.
    view = Utils.findRequiredView(source, R.id.button_settings, "field 'settingsButton' and method 'onClickBaseFragment'");
    target.settingsButton = view;
    viewSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBaseFragment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_share, "field 'shareButton' and method 'onClickBaseFragment'");
    target.shareButton = view;
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBaseFragment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_help, "field 'helpButton' and method 'onClickBaseFragment'");
    target.helpButton = view;
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBaseFragment(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.settingsButton = null;
    target.shareButton = null;
    target.helpButton = null;

    viewSettings.setOnClickListener(null);
    viewSettings = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;

    this.target = null;
  }
}
