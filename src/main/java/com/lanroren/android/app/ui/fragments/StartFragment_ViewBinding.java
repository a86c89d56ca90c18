/*
 * Extends the bottom-button binding for StartFragment. The superclass constructor binds the shared
 * views first. Then the choose-country and random-camera buttons are looked up as required views,
 * and both are wired to target.onClick through a debouncing listener.
 */
package com.lanroren.android.app.ui.fragments;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanroren.android.app.R;

/**
 * Adds the start screen's two buttons to the bottom-button bindings; both call onClick(View).
 */
public class StartFragment_ViewBinding<T extends StartFragment> extends BottomButtonsFragment_ViewBinding<T> {
  private View viewChooseCountry;

  private View viewRandomCam;

  @UiThread
  public StartFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.choose_country, "method 'onClick'");
    viewChooseCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.random_cam, "method 'onClick'");
    viewRandomCam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clears the parent's bindings first. Then it detaches the two start-screen buttons' listeners
    // and drops the references, so those buttons no longer call into the fragment.
    super.unbind();

    viewChooseCountry.setOnClickListener(null);
    viewChooseCountry = null;
    viewRandomCam.setOnClickListener(null);
    viewRandomCam = null;
  }
}
