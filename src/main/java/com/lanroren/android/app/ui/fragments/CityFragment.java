/*
 * Shows one city: a camera stream, the city's cameras and the other cities of its country in a
 * sticky-header list, and the current weather. initViews builds the list and player, and onStart
 * or onCitySelected fills the adapter from currCity and currCountry. Choosing a camera either
 * reuses the cached stream URL or asks the server API; onSuccess loads the video and onPrepared
 * plays it. selectedPos, videoUrl and currCity survive recreation through the saved state, while
 * two static flags carry navigation state in from other screens.
 */
package com.lanroren.android.app.ui.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanroren.android.app.Constants;
import com.lanroren.android.app.R;
import com.lanroren.android.app.Utils;
import com.lanroren.android.app.entity.Camera;
import com.lanroren.android.app.entity.City;
import com.lanroren.android.app.entity.Country;
import com.lanroren.android.app.entity.HeaderCamera;
import com.lanroren.android.app.entity.HeaderCity;
import com.lanroren.android.app.entity.Weather;
import com.lanroren.android.app.services.ServerApi;
import com.lanroren.android.app.ui.activities.MainActivity;
import com.lanroren.android.app.ui.activities.VideoPlayer;
import com.lanroren.android.app.ui.adapters.CamerasAndNearCitiesListAdapter;
import com.lanroren.android.app.ui.views.FTextView;
import com.brandongogetap.stickyheaders.StickyLayoutManager;
import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.EMVideoView;

import java.util.ArrayList;
import java.util.List;

public class CityFragment extends BottomButtonsFragment implements ServerApi.ApiCallback<Camera>,
        CamerasAndNearCitiesListAdapter.OnItemSelectedListener, View.OnClickListener,
        OnPreparedListener {

    public static final String TAG = "CityFragment";
    public static final String CURRENT_CITY = "CURRENT_CITY";
    public static final String CURRENT_COUNTRY = "CURRENT_COUNTRY";
    public static final String VIDEO_URL = "VIDEO_URL";
    private static final String PRESSED_CAMERA = "PRESSED_CAMERA";
    private static final String PRESSED_CITY = "PRESSED_CITY";

    /**
     * A separate field from the one in BottomButtonsFragment; this one is set in initViews and is
     * the one every method here uses.
     */
    private MainActivity mainActivity;
    private List<Camera> cameraList;
    private List<City> nearCities;
    private String videoUrl = null;
    /**
     * Adapter position of the highlighted camera. Position 0 holds the camera header added by
     * compileItemListWithHeader, so 1 is the first camera.
     */
    private int selectedPos = 1;
    private City currCity;
    private Country currCountry;

    @BindView(R.id.video_view_click_layout)
    View vvClick;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.videoView)
    EMVideoView vv;
    @BindView(R.id.select_item_cityfragment)
    RecyclerView recyclerView;
    CamerasAndNearCitiesListAdapter adapter;
    private RelativeLayout vvContainer;
    private static final int ADS_PROBABILITY = 40;
    /**
     * Static, so it is shared by every CityFragment. ImageCameraFragment sets it before opening
     * this screen, and onClick then opens the select screens instead of going back.
     */
    public static Boolean ON_RANDOM_BUTTON_PRESSED = false;
    /**
     * Also static; when set, the next updateRecyclerAdapter picks a random camera and clears the
     * flag.
     */
    public static Boolean RANDOM_BUTTON = false;
    @BindView(R.id.weather_icon)
    public ImageView iconWeather;
    @BindView(R.id.tempValue)
    public FTextView temperatureValue;
    @BindView(R.id.speedValueShow)
    public FTextView speedValue;
    @BindView(R.id.tempMeasure)
    public FTextView temperUnitMeasure;
    @BindView(R.id.speedMeasure)
    public FTextView speedUnitMeasure;

    /**
     * The city and country go into the arguments as parcelables and initViews reads them back, so
     * the fragment must be created through this method.
     */
    public static CityFragment newInstance(City currentCity, Country currentCountry) {
        CityFragment f = new CityFragment();
        Bundle arg = new Bundle();
        arg.putParcelable(CURRENT_CITY, currentCity);
        arg.putParcelable(CURRENT_COUNTRY, currentCountry);
        f.setArguments(arg);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_city;
    }


    @Override
    protected void initViews(View view) {
        setAdsProbability(ADS_PROBABILITY);
        super.initViews(view);
        setHasOptionsMenu(true);
        vvContainer = view.findViewById(R.id.video_view_container);
        mainActivity = (MainActivity) getActivity();
        currCity = getArguments().getParcelable(CURRENT_CITY);
        currCountry = getArguments().getParcelable(CURRENT_COUNTRY);
        // Starts empty and gets its lists from updateRecyclerAdapter. The fragment is registered
        // as listener, so taps arrive in onCitySelected and onCameraSelected.
        adapter = new CamerasAndNearCitiesListAdapter(new ArrayList<>(), new ArrayList<>());
        adapter.setCurrentItemSelected(this);
        StickyLayoutManager layoutManager = new StickyLayoutManager(getActivity(), adapter);
        layoutManager.elevateHeaders(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The player keeps the size Utils gives it, because aspect-ratio measuring is off and the
        // scale type is NONE. This fragment's onPrepared starts playback.
        Utils.setVideoPlayerSize(getActivity(), vv);
        vv.setOnPreparedListener(this);
        vv.setMeasureBasedOnAspectRatioEnabled(false);
        vv.setScaleType(ScaleType.NONE);
        vv.requestFocus(0);
    }

    /**
     * Rebuilds both lists from a city: a copy of its cameras, and the country's cities minus this
     * one, found by City.equals. Each non-empty list gets a header at index 0, then the adapter
     * receives both with selectedPos. currCountry must be set, because its cities are read
     * unconditionally.
     */
    public void updateRecyclerAdapter(City currentCity) {
        setWeatherIcons(currentCity);
        cameraList = new ArrayList<>();
        cameraList.addAll(currentCity.getCameras());
        if (RANDOM_BUTTON) {
            // A random result of 0 would select the camera header, so it is moved to 1, the first
            // camera.
            selectedPos = Utils.randomNumber(cameraList.size());
            if (selectedPos == 0) selectedPos = 1;
            RANDOM_BUTTON = false;
        }
        nearCities = new ArrayList<City>();
        List<City> cities = currCountry.getCities();
        if (cities != null) nearCities.addAll(cities);
        nearCities.remove(currentCity);
        adapter.setLists(compileItemListWithHeader(cameraList),
                compileItemListWithHeader(nearCities), selectedPos);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        vvClick.setVisibility(View.GONE);
        // On recreation the saved URL, camera position and city replace what initViews read from
        // the arguments, so onStart redraws the last city chosen.
        if (savedInstanceState != null) {
            videoUrl = savedInstanceState.getString(VIDEO_URL);
            selectedPos = savedInstanceState.getInt(PRESSED_CAMERA);
            currCity = savedInstanceState.getParcelable(PRESSED_CITY);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(VIDEO_URL, videoUrl);
        outState.putInt(PRESSED_CAMERA, selectedPos);
        outState.putParcelable(PRESSED_CITY, currCity);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (currCity != null) {
            updateRecyclerAdapter(currCity);
            if (getActivity() != null) getActivity().setTitle(currCity.getName());
            setWeatherIcons(currCity);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (R.id.open_map == item.getItemId()) {
            mainActivity.recreate();
            mainActivity.openMapFragment(currCountry, currCity);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the progress dialog and requests the camera's data in the current language. The reply
     * arrives in onSuccess or onError, and both hide the dialog.
     */
    public void getVideoUrl(String id) {
        mainActivity.showProgressDialog();
        services.api().getCameraData(id, services.prefs().getCurrentLang(), this);
    }

    /**
     * Fills the icon, temperature and wind speed from the city's weather, converted to the chosen
     * units, and always sets the unit labels. With no weather, the values are left as they were.
     */
    public void setWeatherIcons(City currentCity) {
        Weather weather = currentCity.getWeather();
        if (weather != null) {
            String weatherIcon = weather.getIcon();
            if (weatherIcon != null) {
                Constants.WeatherIcon icon = Constants.WeatherIcon.getByName(weatherIcon);
                if (icon != null) {
                    iconWeather.setImageResource(icon.getDrawableId());
                }
            }
            if (services.prefs().getCurrentTemperatureUnit().equals(Constants.Unit.F)) {
                // Treated as Celsius and truncated to int after conversion: 20 gives 20*1.8+32 =
                // 68, and 21 gives 69.8, shown as 69.
                temperatureValue.setText(String.valueOf((int)(weather.getTemp() * 1.8 + 32)));
            } else {
                temperatureValue.setText(String.valueOf(weather.getTemp()));
            }
            if (services.prefs().getCurrentSpeedUnit().equals(Constants.Unit.KM_H)) {
                // Scaled by 18/5, that is 3.6, for km/h: 10 gives 36.
                speedValue.setText(String.valueOf(weather.getWindSpeed() * 18 / 5));
            } else {
                speedValue.setText(String.valueOf(weather.getWindSpeed()));
            }

        }
        temperUnitMeasure.setText(services.prefs().getCurrentTemperatureUnit().getStringId());
        speedUnitMeasure.setText(services.prefs().getCurrentSpeedUnit().getStringId());
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(Camera response) {
        // A null response leaves videoUrl unchanged before it is passed on.
        if (response != null) videoUrl = response.getVideoUrl();
        if (vv != null) initVideoView(videoUrl);
        mainActivity.hideProgressDialog();
    }

    @Override
    public void onError(int code, String message) {
        String codeMessage = null;
        if (isAdded()) codeMessage = getString(R.string.unknown_error_title);
        // Code 100 shows the no-internet message and any other code the unknown error, while the
        // fragment is in its activity. Once it has left, a null message shows nothing.
        if (isAdded() && code == 100) codeMessage = getString(R.string.internet_disable_message);
        mainActivity.hideProgressDialog();
        if(codeMessage != null) showErrorDialog(codeMessage);
    }

    /**
     * Reveals the tap overlay, hands the URL to the player and shows the spinner until onPrepared
     * hides it.
     */
    public void initVideoView(String url) {
        vvClick.setVisibility(View.VISIBLE);
        vv.setVideoURI(Uri.parse(url));
        mainActivity.hideProgressDialog();
        if(progressBar != null) progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPrepared() {
        if (vv != null) {
            if (vvContainer != null) vvContainer.setBackgroundColor(Color.WHITE);
            vv.start();
        }
        if(progressBar != null) progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Inserts a HeaderCity or HeaderCamera at index 0, chosen by the type of the first element,
     * and returns the same list. An empty list, or one whose first element is neither type, comes
     * back unchanged; the list must support add.
     */
    public List compileItemListWithHeader(List compiledList) {
        Object firstItem = null;
        if (compiledList.size() != 0) {
            firstItem = compiledList.get(0);
        }
        if (firstItem instanceof City) compiledList.add(0, new HeaderCity());
        if (firstItem instanceof Camera) compiledList.add(0, new HeaderCamera());
        return compiledList;
    }

    /**
     * The overlay starts VideoPlayer with the current URL and does nothing before one is known.
     * When ON_RANDOM_BUTTON_PRESSED is set, the country and city buttons open the select screens.
     * Otherwise they return to the tagged country fragment or go back one step.
     */
    @OnClick({R.id.video_view_click_layout, R.id.buttonToCountry, R.id.buttonToCity})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_view_click_layout:
                if (videoUrl != null) {
                    Intent intent = new Intent(getActivity(), VideoPlayer.class);
                    intent.putExtra(VIDEO_URL, videoUrl);
                    startActivity(intent);
                }
                break;

            case R.id.buttonToCountry:
                if (ON_RANDOM_BUTTON_PRESSED) {
                    mainActivity.openSelectCountryFragment();
                    break;
                }
                mainActivity.returnFragmentOnTag(SelectCountryFragment.TAG);
                break;

            case R.id.buttonToCity:
                if (ON_RANDOM_BUTTON_PRESSED) {
                    mainActivity.openSelectCityFragment(currCountry);
                    break;
                }
                mainActivity.onBackPressed();
                break;

            default:
                break;
        }
    }

    @Override
    public void onCitySelected(City currentCity) {
        currCity = currentCity;
        selectedPos = 1;
        updateRecyclerAdapter(currentCity);
        mainActivity.setTitle(currentCity.getName());
    }

    @Override
    public void onCameraSelected(Camera currentCamera, int currentPosition) {
        selectedPos = currentPosition;
        if (videoUrl != null && videoUrl.equals(currentCamera.getVideoUrl())) {
            Camera videoCam = new Camera();
            videoCam.setVideoUrl(videoUrl);
            onSuccess(videoCam);
        } else {
            getVideoUrl(currentCamera.getId());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Hides the refresh item here; findItem returns null if the menu lacks it.
        menu.findItem(R.id.refresh_data).setVisible(false);
    }
}
