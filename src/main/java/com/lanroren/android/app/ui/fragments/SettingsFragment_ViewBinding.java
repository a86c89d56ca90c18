/*
 * Binds SettingsFragment's fields to views under the given root and routes four buttons to its
 * onClick through debouncing listeners. The constructor fills the fields; unbind nulls them,
 * removes the listeners and throws if called a second time.
 */
package com.lanroren.android.app.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanroren.android.app.R;
import com.lanroren.android.app.ui.views.FEditText;
import com.lanroren.android.app.ui.views.FTextView;

/**
 * Looks up the SettingsFragment views and wires the four click targets to onClick; unbind undoes
 * both.
 */
public class SettingsFragment_ViewBinding<T extends SettingsFragment> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept separately so listeners can still be removed after the fragment's fields are nulled;
   * speed, temp and send have no field on the fragment at all.
   */
  private View viewLang;

  private View viewSpeed;

  private View viewTemp;

  private View viewSend;

  @UiThread
  public SettingsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the string names the field in that
    // error.
    target.langValue = Utils.findRequiredViewAsType(source, R.id.languageValue, "field 'langValue'", FTextView.class);
    target.speedValue = Utils.findRequiredViewAsType(source, R.id.speedValue, "field 'speedValue'", FTextView.class);
    target.tempValue = Utils.findRequiredViewAsType(source, R.id.temperatureValue, "field 'tempValue'", FTextView.class);
    view = Utils.findRequiredView(source, R.id.langButton, "field 'langButton' and method 'onClick'");
    target.langButton = view;
    viewLang = view;
    // The debouncing listener collapses rapid repeated clicks into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.messageField = Utils.findRequiredViewAsType(source, R.id.editFieldCallback, "field 'messageField'", FEditText.class);
    target.emailField = Utils.findRequiredViewAsType(source, R.id.emailEditField, "field 'emailField'", FEditText.class);
    target.nameField = Utils.findRequiredViewAsType(source, R.id.nameEditField, "field 'nameField'", FEditText.class);
    view = Utils.findRequiredView(source, R.id.speedButton, "method 'onClick'");
    viewSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tempButton, "method 'onClick'");
    viewTemp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonSend, "method 'onClick'");
    viewSend = view;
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
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.langValue = null;
    target.speedValue = null;
    target.tempValue = null;
    target.langButton = null;
    target.messageField = null;
    target.emailField = null;
    target.nameField = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // classes.
    viewLang.setOnClickListener(null);
    viewLang = null;
    viewSpeed.setOnClickListener(null);
    viewSpeed = null;
    viewTemp.setOnClickListener(null);
    viewTemp = null;
    viewSend.setOnClickListener(null);
    viewSend = null;

    this.target = null;
  }
}
