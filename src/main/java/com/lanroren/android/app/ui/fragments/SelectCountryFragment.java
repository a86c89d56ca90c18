/*
 * Lists every stored country and shows all stored cameras in a paging gallery. Choosing a country
 * opens its city list. Tapping a gallery camera with an image URL finds its city and country in
 * the stored data and opens that city with the camera recorded. The map menu item opens an
 * unscoped map and sets MapFragment's static flag, so that map shows one search button. The
 * gallery page is saved with the instance state and restored after the activity is created.
 */
package com.lanroren.android.app.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.lanroren.android.app.R;
import com.lanroren.android.app.Utils;
import com.lanroren.android.app.entity.Camera;
import com.lanroren.android.app.entity.City;
import com.lanroren.android.app.entity.Country;
import com.lanroren.android.app.ui.activities.MainActivity;
import com.lanroren.android.app.ui.adapters.CamerasAndNearCitiesListAdapter;
import com.lanroren.android.app.ui.adapters.GalleryAdapter;
import com.lanroren.android.app.ui.adapters.SelectCountryAdapter;
import com.lanroren.android.app.ui.views.BaseViewPager;

import java.util.List;

public class SelectCountryFragment extends BottomButtonsFragment implements SelectCountryAdapter.OnCountrySelectedListener, GalleryAdapter.OnClickCameraListener {
    public static final String TAG = "SelectCountryFragment";
    private static final String PAGE_NUMBER = "PAGE_NUMBER";
    private static final int ADS_PROBABILITY = 20;
    @BindView(R.id.select_item_recycler_view)
    RecyclerView countryRecyclerView;
    private SelectCountryAdapter countryListAdapter;
    private MainActivity mainActivity;
    private GalleryAdapter galleryAdapter;
    private BaseViewPager viewPager;

    /**
     * There are no arguments; the countries and cameras are read from preferences each time the
     * views are built.
     */
    public static SelectCountryFragment newInstance() {
        return new SelectCountryFragment();
    }

    @Override
    protected void initViews(View view) {
        setAdsProbability(ADS_PROBABILITY);

        setHasOptionsMenu(true);
        mainActivity = (MainActivity) getActivity();

        countryListAdapter = new SelectCountryAdapter(services.prefs().getData().getCountries());
        countryListAdapter.setCurrentCountrySelected(this);
        countryRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        countryRecyclerView.setAdapter(countryListAdapter);

        galleryAdapter = new GalleryAdapter(getContext(), services.prefs().getData().getCameras());
        galleryAdapter.setOnClickCameraListener(this);

        // The pager's id is chosen at runtime, so the pager is looked up by that id rather than
        // bound with an annotation.
        int viewID = Utils.getViewPagerID(getContext());

        viewPager = (BaseViewPager) view.findViewById(viewID);
        Utils.setVPLayoutParams(viewPager, getActivity(), viewID);
        viewPager.setAdapter(galleryAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mainActivity != null) {
            mainActivity.setTitle(R.string.title_country_selection);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // Only a recreated fragment has saved state; the page given back is the one stored
            // from getRealItem.
            viewPager.setCurrentItem(savedInstanceState.getInt(PAGE_NUMBER));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The null check covers a state save before initViews has built the pager.
        if (viewPager != null) {
            outState.putInt(PAGE_NUMBER, viewPager.getRealItem());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_country;
    }

    @Override
    public void onItemSelected(Country country) {
        mainActivity.openSelectCityFragment(country);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.open_map) {
            // With no country or city, MapFragment shows every stored camera.
            mainActivity.openMapFragment(null, null);
            // Only non-null matters; MapFragment.initViews adds one search button when it sees a
            // value and then resets the field to null.
            MapFragment.CALL_FROM_SELECT_COUNTRY = "create button SelectCountry in Map";
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // findItem returns null if refresh_data is not already in the menu, so the item must have
        // been inflated before this point.
        menu.findItem(R.id.refresh_data).setVisible(false);
    }

    @Override
    public void onClick(Camera camera) {
        // Cameras without an image URL ignore taps.
        if (!TextUtils.isEmpty(camera.getImageUrl())) {
            City camCity = null;
            Country camCountry = null;
            List<Country> countries = services.prefs().getData().getCountries();
            for (Country coun : countries) {
                for (City city : coun.getCities()) {
                    // The break leaves only the inner loop. If no city matches, null city and
                    // country are passed on and PRESSED_CAMERA_ID is left unchanged.
                    if (city.getId().equals(camera.getCityId())) {
                        camCity = city;
                        camCountry = coun;
                        CamerasAndNearCitiesListAdapter.PRESSED_CAMERA_ID = camera.getId();
                        break;
                    }
                }
            }
            // A true flag marks a camera-driven open, and a map opened for that city then adds no
            // search buttons.
            CityFragment.ON_RANDOM_BUTTON_PRESSED = true;
            ((MainActivity) getActivity()).openCityFragment(camCity, camCountry);
        }
    }
}
