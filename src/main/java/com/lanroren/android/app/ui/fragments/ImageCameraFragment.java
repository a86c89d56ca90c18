/*
 * Shows one camera's preview image and, when tapped, jumps to that camera's city. The camera comes
 * from the arguments set in newInstance. The tap searches the country data in preferences for the
 * city whose id matches the camera's cityId. It then records the camera id and the preview flag in
 * static fields and asks MainActivity to open CityFragment.
 */
package com.lanroren.android.app.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanroren.android.app.R;
import com.lanroren.android.app.entity.Camera;
import com.lanroren.android.app.entity.City;
import com.lanroren.android.app.entity.Country;
import com.lanroren.android.app.ui.activities.MainActivity;
import com.lanroren.android.app.ui.adapters.CamerasAndNearCitiesListAdapter;

import java.util.List;

public class ImageCameraFragment extends BaseFragment {
    public static final String CAMERA = "CAMERA";

    @BindView(R.id.imageView)
    ImageView image;
    @BindView(R.id.iconPlay)
    View iconPlay;
    private Camera currentCamera;

    public static ImageCameraFragment newInstance(Camera cam) {
        ImageCameraFragment f = new ImageCameraFragment();
        Bundle arg = new Bundle();
        arg.putParcelable(CAMERA, cam);
        f.setArguments(arg);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate; initViews and the click handler both assume it is present.
        currentCamera = getArguments().getParcelable(CAMERA);
    }

    @Override
    protected void initViews(View view) {
        services.imageLoader().loadCameraPreview(image, currentCamera.getImageUrl());
    }

    @OnClick({R.id.pushLayout})
    public void onClickStartFragment(View v) {
        switch (v.getId()) {
            case R.id.pushLayout:
                // Only a camera with an image URL navigates; otherwise the tap does nothing.
                if (!TextUtils.isEmpty(currentCamera.getImageUrl())) {
                    City currentCity = null;
                    Country currentCountry = null;
                    List<Country> countries = services.prefs().getData().getCountries();
                    for (Country country : countries) {
                        for (City city : country.getCities()) {
                            if (city.getId().equals(currentCamera.getCityId())) {
                                currentCity = city;
                                currentCountry = country;
                                CamerasAndNearCitiesListAdapter.PRESSED_CAMERA_ID =
                                        currentCamera.getId();
                                // This break leaves only the inner loop, so later countries are
                                // still scanned and the last match wins. With no match, both
                                // values stay null and are passed on.
                                break;
                            }
                        }
                    }
                    // Makes CityFragment's country and city buttons open the select screens rather
                    // than going back.
                    CityFragment.ON_RANDOM_BUTTON_PRESSED = true;
                    ((MainActivity) getActivity()).openCityFragment(
                            currentCity, currentCountry);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image_camera;
    }
}
