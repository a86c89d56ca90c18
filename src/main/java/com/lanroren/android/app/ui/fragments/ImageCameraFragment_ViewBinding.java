/*
 * Binds ImageCameraFragment to its layout. The preview image and play icon go into its fields, and
 * the push layout gets a debouncing listener that calls onClickStartFragment. unbind clears all of
 * this once.
 */
package com.lanroren.android.app.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanroren.android.app.R;

public class ImageCameraFragment_ViewBinding<T extends ImageCameraFragment> implements Unbinder {
  protected T target;

  private View viewPush;

  @UiThread
  public ImageCameraFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'image'", ImageView.class);
    target.iconPlay = Utils.findRequiredView(source, R.id.iconPlay, "field 'iconPlay'");
    // The push layout has no field in the fragment; only this copy is kept, so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.pushLayout, "method 'onClickStartFragment'");
    viewPush = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStartFragment(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.iconPlay = null;

    viewPush.setOnClickListener(null);
    viewPush = null;

    this.target = null;
  }
}
