/*
 * Lists the cities of the country passed as an argument, and shows that country's cameras in a
 * paging gallery. Choosing a city opens its screen with CityFragment's flag cleared. Tapping a
 * gallery camera that has an image URL finds the camera's city and country across all stored data,
 * then opens that city with the flag set and the camera id recorded. The map menu item opens the
 * map scoped to this country. The gallery page is saved with the instance state and restored once
 * the activity is created.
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
import com.lanroren.android.app.ui.adapters.SelectCityAdapter;
import com.lanroren.android.app.ui.views.BaseViewPager;

import java.util.List;

public class SelectCityFragment extends BottomButtonsFragment implements SelectCityAdapter.OnCitySelectedListener, GalleryAdapter.OnClickCameraListener {
    public static final String TAG = "SelectCityFragment";
    private static final String CURRENT_COUNTRY = "CURRENT_COUNTRY";
    private static final String PAGE_NUMBER = "PAGE_NUMBER";
    /**
     * Passed to the base class through setAdsProbability in initViews.
     */
    private static final int ADS_PROBABILITY = 20;
    SelectCityAdapter selectCityAdapter;
    @BindView(R.id.select_item_recycler_view)
    RecyclerView cityRecyclerView;
    private Country country;
    private MainActivity mainActivity;
    private GalleryAdapter galleryAdapter;
    private BaseViewPager viewPager;

    public static SelectCityFragment newInstance(Country country) {
        SelectCityFragment fragment = new SelectCityFragment();
        Bundle args = new Bundle();
        args.putParcelable(CURRENT_COUNTRY, country);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View view) {

        setAdsProbability(ADS_PROBABILITY);

        setHasOptionsMenu(true);
        // newInstance puts the country here; the city list, gallery and title all use it.
        country = getArguments().getParcelable(CURRENT_COUNTRY);
        mainActivity = (MainActivity) getActivity();

        selectCityAdapter = new SelectCityAdapter(country.getCities());
        selectCityAdapter.setCurrentCitySelected(this);
        cityRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        cityRecyclerView.setAdapter(selectCityAdapter);

        galleryAdapter = new GalleryAdapter(getContext(), country.getCameras());
        galleryAdapter.setOnClickCameraListener(this);

        // The pager's id is chosen at runtime, so the pager is looked up by that id rather than
        // bound with an annotation.
        int viewID = Utils.getViewPagerID(getContext());

        viewPager = (BaseViewPager) view.findViewById(viewID);
        Utils.setVPLayoutParams(viewPager, getActivity(), viewID);
        viewPager.setAdapter(galleryAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a recreated fragment has saved state; on first creation the pager keeps its default
        // page.
        if (savedInstanceState != null) {
            viewPager.setCurrentItem(savedInstanceState.getInt(PAGE_NUMBER));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (viewPager != null) {
            // The null check covers a state save before the views were built. The saved value is
            // getRealItem, which setCurrentItem receives back on restore.
            outState.putInt(PAGE_NUMBER, viewPager.getRealItem());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mainActivity != null) {
            mainActivity.setTitle(country.getName());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_city;
    }

    @Override
    public void onItemSelected(City city) {
        // A false flag marks a plain city choice, and a map opened for this city then shows two
        // search buttons.
        CityFragment.ON_RANDOM_BUTTON_PRESSED = false;
        mainActivity.openCityFragment(city, country);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (R.id.open_map == item.getItemId()) {
            // Passing a null city makes MapFragment show every camera of this country, with two
            // search buttons.
            mainActivity.openMapFragment(country, null);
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
