/*
 * Builds the start screen: a pager of camera images from the saved data, plus buttons and menu
 * items that open other screens through MainActivity. The current page is saved in
 * onSaveInstanceState and restored in onActivityCreated. A random pick chooses a country and then
 * one of its cities, and a tapped camera is looked up by its city id across all countries before
 * the city screen opens.
 */
package com.lanroren.android.app.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.OnClick;

import com.lanroren.android.app.R;
import com.lanroren.android.app.Utils;
import com.lanroren.android.app.entity.Camera;
import com.lanroren.android.app.entity.City;
import com.lanroren.android.app.entity.Country;
import com.lanroren.android.app.ui.activities.MainActivity;
import com.lanroren.android.app.ui.adapters.CamerasAndNearCitiesListAdapter;
import com.lanroren.android.app.ui.adapters.GalleryAdapter;
import com.lanroren.android.app.ui.views.BaseViewPager;

import java.util.List;

public class StartFragment extends BottomButtonsFragment implements GalleryAdapter.OnClickCameraListener {
    /**
     * Bundle key for the pager position across state saves.
     */
    private final static String PAGE_NUMBER = "PAGE_NUMBER";
    public static final String TAG = "StartFragment";
    private MainActivity mainActivity;
    private GalleryAdapter galleryAdapter;
    private BaseViewPager viewPager;

    public static StartFragment newInstance() {
        return new StartFragment();
    }

    @Override
    protected void initViews(View root) {
        super.initViews(root);
        setHasOptionsMenu(true);
        // Cached for onClick and menu handling; those calls assume the host is a MainActivity.
        mainActivity = (MainActivity) getActivity();
        galleryAdapter = new GalleryAdapter(getContext(), services.prefs().getData().getCameras());
        int id = Utils.getViewPagerID(getContext());
        viewPager = (BaseViewPager) root.findViewById(id);
        Utils.setVPLayoutParams(viewPager, getActivity(), id);
        viewPager.setAdapter(galleryAdapter);
        galleryAdapter.setOnClickCameraListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // Needs viewPager to exist already, so initViews must have run before this callback.
            viewPager.setCurrentItem(savedInstanceState.getInt(PAGE_NUMBER));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The view may never have been created, so only an existing pager is saved.
        if (viewPager != null) {
            outState.putInt(PAGE_NUMBER, viewPager.getRealItem());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mainActivity != null) {
            mainActivity.setTitle(R.string.title_start);
        }
    }

    @Override
    public void onResume() {
        // Refreshes the pages before resuming so changes to the camera list show.
        viewPager.notifyDataSetChanged();
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_start;
    }

    @OnClick({R.id.choose_country, R.id.random_cam})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_country:
                mainActivity.openSelectCountryFragment();
                break;
            case R.id.random_cam:
                // The country is drawn first and the city from that country's own list, so the
                // pair always matches.
                int rCountry = Utils.randomNumber(services.prefs().getData().getCountries().size());
                Country randomCountry = services.prefs().getData().getCountries().get(rCountry);
                int rCity = Utils.randomNumber(randomCountry.getCities().size());
                City randomCity = randomCountry.getCities().get(rCity);
                // Static flags are set before the city screen opens, so they are in place when it
                // starts.
                CityFragment.ON_RANDOM_BUTTON_PRESSED = true;
                CityFragment.RANDOM_BUTTON = true;
                mainActivity.openCityFragment(randomCity, randomCountry);
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Swaps the generic refresh item for this screen's own, whose id is handled below by
        // reloading the data.
        menu.removeItem(R.id.refresh_data);
        inflater.inflate(R.menu.menu_reload_startfragment, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.open_map:
                mainActivity.openMapFragment(null, null);
                break;
            case R.id.refresh_data_startfragment:
                mainActivity.loadData(true);
                break;
        }
        // Handled items are still passed on to super, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(Camera camera) {
        // Cameras without an image URL do nothing when tapped.
        if (!TextUtils.isEmpty(camera.getImageUrl())) {
            City camCity = null;
            Country camCountry = null;
            List<Country> countries = services.prefs().getData().getCountries();
            // The break leaves only the inner loop, so the search goes on through later countries
            // and the last match wins; with no match both stay null.
            for (Country country : countries) {
                List<City> cities = country.getCities();
                for (City city : cities) {
                    if (city.getId().equals(camera.getCityId())) {
                        camCity = city;
                        camCountry = country;
                        CamerasAndNearCitiesListAdapter.PRESSED_CAMERA_ID = camera.getId();
                        break;
                    }
                }
            }
            // Unlike the random button, only this flag is set.
            CityFragment.ON_RANDOM_BUTTON_PRESSED = true;
            ((MainActivity) getActivity()).openCityFragment(camCity, camCountry);
        }
    }
}
