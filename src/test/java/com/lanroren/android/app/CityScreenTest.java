/*
 * Drives the city screen and the full-screen VideoPlayer through the base class's helpers, against
 * the server held in its server field. Tests open a city and read the shadow of its VideoView to
 * see which camera file is loaded and whether playback started. They read the weather text through
 * fixed id arrays, and feed errors into the fragment to check which dialog appears. Some tests
 * stop the server and null the field to force the no-connection path. The last two build
 * VideoPlayer on its own, with and without a URL extra.
 */
package com.lanroren.android.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.lanroren.android.app.Constants.Unit;
import com.lanroren.android.app.entity.Camera;
import com.lanroren.android.app.entity.Country;
import com.lanroren.android.app.services.ServerApi;
import com.lanroren.android.app.ui.activities.VideoPlayer;
import com.lanroren.android.app.ui.fragments.CityFragment;
import com.lanroren.android.app.ui.fragments.SelectCityFragment;
import com.lanroren.android.app.ui.fragments.SelectCountryFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

/**
 * The city screen (video, camera and near-city lists, weather units, errors) and VideoPlayer.
 */
public class CityScreenTest extends AppTestBase {
    /**
     * The order matters because texts() joins these views in sequence: temperature value, its
     * unit, speed value, its unit, as in "-4 °C 5 m/s".
     */
    private static final int[] CITY = {R.id.tempValue, R.id.tempMeasure, R.id.speedValueShow, R.id.speedMeasure};
    /**
     * These are the same four fields as CITY, but with the ids used inside a near-city row of the
     * list.
     */
    private static final int[] ROW = {R.id.adapterTempValue, R.id.adapterTempMeasure,
            R.id.adapterSpeedValueShow, R.id.adapterSpeedMeasure};

    /**
     * Returns Robolectric's shadow of the VideoView so tests can read its URI and playback state;
     * the cast fails if the id is not a VideoView.
     */
    private ShadowVideoView video(View root, int id) {
        return shadowOf((VideoView) root.findViewById(id));
    }

    private void waitVideo(String file) {
        waitFor(() -> String.valueOf(video(screen().getView(), R.id.videoView).getVideoURIString()).endsWith("/video/" + file));
    }

    private RecyclerView list() {
        // Positions used below in Oslo's list: 2 is its second camera, 3 the near-city header and
        // 4 Bergen.
        return (RecyclerView) screen().getView().findViewById(R.id.select_item_cityfragment);
    }

    private static String texts(View root, int[] ids) {
        String s = "";
        // Each text is followed by a space and the last one is trimmed, so four views give four
        // space-separated tokens.
        for (int id : ids) s += ((TextView) root.findViewById(id)).getText() + " ";
        return s.trim();
    }

    /** Opens Oslo (cameras cam1, cam2; near city Bergen) the way the city list does. */
    private CityFragment openOslo() {
        launch();
        // Takes the first country in the loaded data and then its first city; the tests rely on
        // these being Norway and Oslo.
        Country norway = services().prefs().getData().getCountries().get(0);
        activity.openCityFragment(norway.getCities().get(0), norway);
        // Waits for the fragment and then for its first camera's video, so callers can read the
        // list and player at once.
        waitFor(() -> screen() instanceof CityFragment);
        waitVideo("cam1.mp4");
        return (CityFragment) screen();
    }

    @Test
    public void chosenCityPlaysItsCamerasAndSwitchesCameraAndCity() {
        launch();
        click(find(R.id.choose_country));
        waitFor(() -> screen() instanceof SelectCountryFragment);
        click(row((RecyclerView) screen().getView().findViewById(R.id.select_item_recycler_view), 0)); // Norway
        waitFor(() -> screen() instanceof SelectCityFragment);
        click(row((RecyclerView) screen().getView().findViewById(R.id.select_item_recycler_view), 0));
        waitFor(() -> screen() instanceof CityFragment); // Oslo
        assertEquals("Oslo", activity.getTitle().toString());
        waitVideo("cam1.mp4");
        ShadowVideoView v = video(screen().getView(), R.id.videoView);
        // The shadow does not prepare media itself, so playback is checked as not started, then
        // the prepared listener is called by hand.
        assertNotEquals(ShadowVideoView.START, v.getCurrentVideoState());
        v.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, v.getCurrentVideoState());
        // Preparation hides the loading spinner.
        assertEquals(View.INVISIBLE, find(R.id.progressBar).getVisibility());

        click(row(list(), 2)); // Opera House
        waitVideo("cam2.mp4");
        click(row(list(), 4)); // near city Bergen, after its header at 3
        assertEquals("Bergen", activity.getTitle().toString());
        // Bergen's weather replaces Oslo's in the header, shown in the default units °C and m/s.
        assertEquals("3 °C 8 m/s", texts(screen().getView(), CITY));
        waitVideo("cam3.mp4");

        // Tapping the video area starts VideoPlayer and passes the URL in the VIDEO_URL extra; it
        // is compared with what the shadow v reports.
        click(find(R.id.video_view_click_layout));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayer.class.getName(), started.getComponent().getClassName());
        assertEquals(v.getVideoURIString(), started.getStringExtra(VideoPlayer.VIDEO_URL));
    }

    @Test
    public void weatherShowsInSavedUnitsCutToInt() {
        // Both units are saved before the screen opens.
        services().prefs().saveCurrentTemperatureUnit(Unit.C);
        services().prefs().saveCurrentSpeedUnit(Unit.M_S);
        openOslo();
        assertEquals("-4 °C 5 m/s", texts(screen().getView(), CITY));
        assertEquals("3 °C 8 m/s", texts(row(list(), 4), ROW)); // Bergen
        // Switch both units, then open Bergen, whose screen is built with the new ones.
        services().prefs().saveCurrentTemperatureUnit(Unit.F);
        services().prefs().saveCurrentSpeedUnit(Unit.KM_H);
        click(row(list(), 4));
        // Bergen 3 C = 37.4 F, 8 m/s = 28.8 km/h; near city Oslo -4 C = 24.8 F, 5 m/s = 18 km/h.
        assertEquals("37 °F 28 km/h", texts(screen().getView(), CITY));
        // 28.8 km/h shows as 28 above and 24.8 °F as 24 here, so values are cut, not rounded; on
        // Bergen's screen, Oslo sits at row 3.
        assertEquals("24 °F 18 km/h", texts(row(list(), 3), ROW));
    }

    @Test
    public void cameraErrorsShowDialogWhileOnScreen() {
        CityFragment city = openOslo();
        // This one-element array lets the anonymous callback write the code that the waitFor
        // lambda reads; 0 means no answer yet.
        int[] code = {0};
        // Asks for a camera id the server does not know and hands the error to the city fragment.
        services().api().getCameraData("nope", services().prefs().getCurrentLang(), new ServerApi.ApiCallback<Camera>() {
            public void onSuccess(Camera c) {
            }

            public void onError(int c, String message) {
                code[0] = c;
                city.onError(c, message);
            }
        });
        waitFor(() -> code[0] != 0);
        // The server answers 404, which shows the unknown-error dialog.
        assertEquals(404, code[0]);
        assertEquals(activity.getString(R.string.unknown_error_title), dialogMessage());

        // With the server stopped and the field nulled, the next video request cannot connect,
        // which shows the no-internet dialog.
        server.stop(0);
        server = null;
        city.getVideoUrl("cam2");
        waitFor(() -> activity.getString(R.string.internet_disable_message).equals(dialogMessage()));
        // An answer that comes after the screen was left shows nothing.
        Dialog shown = ShadowDialog.getLatestDialog();
        activity.onBackPressed();
        idle();
        city.onError(100, "late");
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void videoPlayerPlaysUrlOnceReady() {
        // The build runs setup() with the URL extra, bringing the activity up to resumed.
        VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class,
                new Intent().putExtra(VideoPlayer.VIDEO_URL, "http://127.0.0.1/v.mp4")).setup().get();
        ShadowVideoView v = video(player.getWindow().getDecorView(), R.id.myvideoview);
        assertEquals("http://127.0.0.1/v.mp4", v.getVideoURIString());
        assertNotEquals(ShadowVideoView.START, v.getCurrentVideoState());
        v.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, v.getCurrentVideoState());
        assertEquals(View.INVISIBLE, player.findViewById(R.id.vvProgressBar).getVisibility());
        // A usable URL keeps the activity open, unlike the empty and missing cases below.
        assertFalse(player.isFinishing());
    }

    @Test
    public void videoPlayerFinishesWithEmptyOrMissingUrl() {
        // Both an empty string and an absent extra make the player finish during setup.
        for (Intent i : new Intent[]{new Intent().putExtra(VideoPlayer.VIDEO_URL, ""), new Intent()}) {
            assertTrue(Robolectric.buildActivity(VideoPlayer.class, i).setup().get().isFinishing());
        }
    }
}
