/*
 * Shows cameras both as pins on a Google map and as a list with sticky headers, scoped by the
 * arguments: one city's cameras, all cameras of a country, or every stored camera when neither is
 * given. initViews builds the list, drops cameras with a zero coordinate and asks for the map
 * asynchronously. onMapReady then centres on a random camera and adds one marker per camera, keyed
 * by position. The first pick of a camera in the list flies the map to it, and picking it again
 * opens its city. Static flags shared with CityFragment and SelectCountryFragment decide which
 * search buttons head the list.
 */
package com.lanroren.android.app.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanroren.android.app.R;
import com.lanroren.android.app.Utils;
import com.lanroren.android.app.entity.Camera;
import com.lanroren.android.app.entity.City;
import com.lanroren.android.app.entity.Country;
import com.lanroren.android.app.entity.HeaderCamera;
import com.lanroren.android.app.ui.activities.MainActivity;
import com.lanroren.android.app.ui.adapters.CameraListAdapter;
import com.lanroren.android.app.ui.adapters.CamerasAndNearCitiesListAdapter;
import com.lanroren.android.app.ui.views.FButton;
import com.lanroren.android.app.ui.views.HeaderButton;
import com.brandongogetap.stickyheaders.StickyLayoutManager;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MapFragment extends BaseFragment implements CameraListAdapter.OnItemSelectedListener, OnMapReadyCallback {
    public static final String CITY_KEY = "CITY_ID_KEY";
    public static final String COUNTRY_KEY = "COUNTRY_ID_KEY";
    public static final String TAG = "MapFragment";
    /**
     * Set by the country list before it opens this screen with no arguments. Any non-null value
     * asks for one search button, and initViews resets it to null so the request applies once.
     */
    public static String CALL_FROM_SELECT_COUNTRY = null;
    @BindView(R.id.map_recycler_view)
    RecyclerView recyclerView;
    CameraListAdapter adapter;
    MainActivity mainActivity;
    /**
     * The cameras that have coordinates, without the header row; onMapReady places markers from
     * this list.
     */
    List<Camera> cameraListMap;
    Marker marker;
    private City currCity;
    private Country currCountry;
    private List<Camera> cameraList = new ArrayList<>();
    private GoogleMap googleMap;
    /**
     * Keyed by exact LatLng. Two cameras at the same point share one entry, and the later marker
     * wins.
     */
    private HashMap<LatLng, Marker> markersHashMap = new HashMap<>();
    private List<FButton> mapSearchButtonList = new ArrayList<>();
    /**
     * The camera last focused on the map; a second pick of an equal camera opens its city instead
     * of moving the map.
     */
    Camera lastCamera = null;

    /**
     * A null country or city is simply left out of the arguments, and initViews then reads it back
     * as null.
     */
    public static MapFragment newInstance(Country currentCountry, City currentCity) {
        MapFragment fragment = new MapFragment();
        Bundle args = new Bundle();
        if (currentCity != null) {
            args.putParcelable(CITY_KEY, currentCity);
        }
        if (currentCountry != null) {
            args.putParcelable(COUNTRY_KEY, currentCountry);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        // Needed so onPrepareOptionsMenu is called, which empties the menu on this screen.
        setHasOptionsMenu(true);

        mainActivity = (MainActivity) getActivity();

        currCity = getArguments().getParcelable(CITY_KEY);
        currCountry = getArguments().getParcelable(COUNTRY_KEY);

        // Built afresh each time the view is, so a return from the back stack adds no rows twice.
        cameraList = new ArrayList<>();
        if (currCountry != null && currCity != null) {
            cameraList.addAll(currCity.getCameras());
            // In the city case, two search buttons are added only while
            // CityFragment.ON_RANDOM_BUTTON_PRESSED is false.
            if (!CityFragment.ON_RANDOM_BUTTON_PRESSED) {
                addSearchButton(2);
            }
        } else if (currCountry != null) {
            for (City tempCity : currCountry.getCities()) {
                cameraList.addAll(tempCity.getCameras());
            }
            addSearchButton(2);
        } else {
            if (CALL_FROM_SELECT_COUNTRY != null) {
                addSearchButton(1);
                CALL_FROM_SELECT_COUNTRY = null;
            }
            // The returned list is used directly rather than copied, so the filtering and the
            // header insertion below act on that same object.
            cameraList = services.prefs().getData().getCameras();
        }

        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapView);
        mapFragment.getMapAsync(this);

        // A camera is removed if either coordinate is exactly 0. For example, (0, 30.5) is dropped
        // even though its longitude is set.
        for (Iterator<Camera> iterator = cameraList.iterator(); iterator.hasNext(); ) {
            Camera cam = iterator.next();
            if (cam.getLatitude() == 0 || cam.getLongitude() == 0) {
                iterator.remove();
            }
        }
        // The copy is taken before the header is inserted, so no marker is made for the header
        // row.
        cameraListMap = new ArrayList<>(cameraList);
        // The header row sits at index 0, where the StickyLayoutManager shows it.
        cameraList.add(0, new HeaderCamera());

        adapter = new CameraListAdapter(cameraList, mapSearchButtonList);
        adapter.setOnItemSelectedListener(this);
        StickyLayoutManager stickyLayoutManager = new StickyLayoutManager(getActivity(), adapter);
        stickyLayoutManager.elevateHeaders(true);
        recyclerView.setLayoutManager(stickyLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mainActivity != null) {
            if (currCountry != null && currCity != null) {
                mainActivity.setTitle(currCity.getName());
            } else if (currCountry != null) {
                mainActivity.setTitle(currCountry.getName());
            } else if (currCity != null) {
                mainActivity.setTitle(currCity.getName());
            } else {
                mainActivity.setTitle(R.string.title_map);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map;
    }

    @Override
    public void onCameraSelected(Camera camera) {
        // Picking camera A moves the map and stores A; picking A again goes to A's city. Picking B
        // in between makes B the stored camera.
        if (camera.equals(lastCamera)) {
            // When this screen is not scoped to a city, the camera's city and country are found by
            // matching its cityId across all stored countries. The break leaves only the inner
            // loop, so the outer loop keeps scanning.
            if (currCity == null || currCountry == null) {
                for (Country co : services.prefs().getData().getCountries()) {
                    for (City ci : co.getCities()) {
                        if (ci.getId().equals(lastCamera.getCityId())) {
                            currCity = ci;
                            currCountry = co;
                            break;
                        }
                    }
                }
            }
            // These static values are how the city screen learns which camera was picked and that
            // it was opened from a camera.
            CamerasAndNearCitiesListAdapter.PRESSED_CAMERA_ID = camera.getId();
            CityFragment.ON_RANDOM_BUTTON_PRESSED = true;
            mainActivity.openCityFragment(currCity, currCountry);
        } else if (googleMap != null) {
            lastCamera = camera;
            CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(camera.getLatitude(), camera.getLongitude())).zoom(6).build();
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
            googleMap.animateCamera(cameraUpdate);
            // The key is rebuilt from the same two coordinates used in onMapReady, so it matches
            // the marker that was stored for this camera.
            markersHashMap.get(new LatLng(camera.getLatitude(), camera.getLongitude())).showInfoWindow();
        }
    }

    @Override
    public void onButtonSelected(String mark) {
        // The label passed by the list's header button picks which screen to return to; any label
        // other than "Country" goes back to the city list.
        if (mark.equals("Country")) {
            mainActivity.returnFragmentOnTag(SelectCountryFragment.TAG);
        } else {
            mainActivity.returnFragmentOnTag(SelectCityFragment.TAG);
        }
    }

    @OnClick({R.id.button_help, R.id.button_settings})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_settings:
                mainActivity.openSettingsFragment();
                break;
            case R.id.button_help:
                mainActivity.openHelpFragment();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Clearing here removes every item, including those added by the activity, from this
        // screen's menu.
        menu.clear();
    }

    /**
     * Replaces the header button list with one HeaderButton followed by the given number of
     * FButtons, so 2 gives three entries. The adapter receives this same list in initViews, which
     * calls this first.
     */
    public void addSearchButton(int searchButtonCount) {
        mapSearchButtonList.clear();
        mapSearchButtonList.add(new HeaderButton());
        for (int j = 0; j < searchButtonCount; j++) {
            mapSearchButtonList.add(new FButton());
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // With no placeable cameras the map is not moved but is still set up.
        if (cameraListMap.size() != 0) {
            Camera randomCamera = cameraListMap.get(Utils.randomNumber(cameraListMap.size()));
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(randomCamera.getLatitude(), randomCamera.getLongitude()), 6));
        }
        for (Camera camera : cameraListMap) {
            LatLng latLng = new LatLng(camera.getLatitude(), camera.getLongitude());
            // The field keeps only the most recent marker; lookups go through markersHashMap.
            marker = map.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin))
                    .title(camera.getName()).position(latLng));
            markersHashMap.put(latLng, marker);
        }
        map.getUiSettings().setZoomControlsEnabled(true);
        map.getUiSettings().setZoomGesturesEnabled(true);
        // Assigned last, so list picks are ignored until every marker exists.
        googleMap = map;
    }
}
