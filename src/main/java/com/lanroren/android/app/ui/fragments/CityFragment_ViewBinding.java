/*
 * Extends the bottom-button bindings for CityFragment. After the parent binds the three shared
 * buttons, the constructor binds the player, list, weather views and spinner by id and type. It
 * also wires the video overlay and the country and city buttons to onClick through debouncing
 * listeners. unbind releases both layers.
 */
package com.lanroren.android.app.ui.fragments;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanroren.android.app.R;
import com.lanroren.android.app.ui.views.FTextView;
import com.devbrackets.android.exomedia.ui.widget.EMVideoView;

public class CityFragment_ViewBinding<T extends CityFragment> extends BottomButtonsFragment_ViewBinding<T> {
  /**
   * Kept so that unbind can still detach listeners after the fragment's fields are cleared.
   */
  private View viewVideoClick;

  private View viewToCountry;

  private View viewToCity;

  @UiThread
  public CityFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredViewAsType also casts the view, and it fails if the id is missing or the view
    // has another type.
    target.vv = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'vv'", EMVideoView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.select_item_cityfragment, "field 'recyclerView'", RecyclerView.class);
    target.iconWeather = Utils.findRequiredViewAsType(source, R.id.weather_icon, "field 'iconWeather'", ImageView.class);
    target.temperatureValue = Utils.findRequiredViewAsType(source, R.id.tempValue, "field 'temperatureValue'", FTextView.class);
    target.speedValue = Utils.findRequiredViewAsType(source, R.id.speedValueShow, "field 'speedValue'", FTextView.class);
    target.temperUnitMeasure = Utils.findRequiredViewAsType(source, R.id.tempMeasure, "field 'temperUnitMeasure'", FTextView.class);
    target.speedUnitMeasure = Utils.findRequiredViewAsType(source, R.id.speedMeasure, "field 'speedUnitMeasure'", FTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.video_view_click_layout, "field 'vvClick' and method 'onClick'");
    target.vvClick = view;
    viewVideoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two buttons have no field in the fragment; only the listener's view is kept here, so
    // unbind can remove it.
    view = Utils.findRequiredView(source, R.id.buttonToCountry, "method 'onClick'");
    viewToCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonToCity, "method 'onClick'");
    viewToCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied first because super.unbind sets this.target to null. A second call is
    // rejected by the parent's check before anything here runs.
    T target = this.target;

    super.unbind();

    target.vv = null;
    target.recyclerView = null;
    target.iconWeather = null;
    target.temperatureValue = null;
    target.speedValue = null;
    target.temperUnitMeasure = null;
    target.speedUnitMeasure = null;
    target.progressBar = null;
    target.vvClick = null;

    viewVideoClick.setOnClickListener(null);
    viewVideoClick = null;
    viewToCountry.setOnClickListener(null);
    viewToCountry = null;
    viewToCity.setOnClickListener(null);
    viewToCity = null;
  }
}
