/*
 * Checks the map screen against the loaded data. Markers and list rows are compared with the
 * cameras whose latitude is nonzero. One tap on a camera row centres the map and opens that
 * marker's info window; a second tap on the same row opens its city. The other tests enter the map
 * from the country selection, where the list ends with a search header and a country button, and
 * from a city screen, where opening it recreates the activity. Marker state is read by reflection
 * from the fragment's private markersHashMap.
 */
package com.lanroren.android.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.lanroren.android.app.entity.Camera;
import com.lanroren.android.app.ui.adapters.CamerasAndNearCitiesListAdapter;
import com.lanroren.android.app.ui.fragments.*;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.*;

/**
 * The map screen: markers, the camera list, taps on it, and the ways in and out.
 */
public class MapTest extends AppTestBase {

    private RecyclerView list() {
        // The map's list has the all-cams header at 0, then one row per located camera in data
        // order.
        return (RecyclerView) find(R.id.map_recycler_view);
    }

    private String text(int position, int id) {
        // Returns the text of a view in the given list row; the cast fails if the id is not a
        // TextView.
        return ((TextView) row(list(), position).findViewById(id)).getText().toString();
    }

    @Test
    public void mapShowsCamerasAndTwoTapsOpenTheCity() throws Exception {
        launch();
        // The map is opened from the options menu; idle() lets the fragment transaction run.
        shadowOf(activity).clickMenuItem(R.id.open_map);
        idle();
        MapFragment f = (MapFragment) screen();
        assertEquals(activity.getString(R.string.title_map), activity.getTitle());
        // This array holder lets the async callback hand out the map; the idle() that follows lets
        // the callback run.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) f.getChildFragmentManager().findFragmentById(R.id.mapView)).getMapAsync(m -> map[0] = m);
        idle();
        // The markers are only kept in the fragment's private map.
        Field field = MapFragment.class.getDeclaredField("markersHashMap");
        field.setAccessible(true);
        Map<LatLng, Marker> markers = (Map<LatLng, Marker>) field.get(f);
        List<String> names = new ArrayList<>();
        // The data has exactly one camera at latitude 0, and it gets neither a marker nor a list
        // row.
        for (Camera c : services().prefs().getData().getCameras())
            if (c.getLatitude() != 0) names.add(c.getName());
        assertEquals(services().prefs().getData().getCameras().size() - 1, names.size());
        List<String> titles = new ArrayList<>();
        for (Marker m : markers.values()) titles.add(m.getTitle());
        // Both are compared as sets, since the marker map's order is not the data's.
        assertEquals(new HashSet<>(names), new HashSet<>(titles));
        assertEquals(names.size() + 1, list().getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.all_cams), text(0, R.id.header_name));
        // The header shifts each camera down one row, so row 3 holds the third located camera.
        assertEquals(names.get(2), text(3, R.id.camera_name));

        Camera cam = services().prefs().getData().getCameras().get(2);
        LatLng at = new LatLng(cam.getLatitude(), cam.getLongitude());
        // onMapReady centres on a random camera: start from elsewhere.
        map[0].moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(0, 0), 1));
        click(row(list(), 3).findViewById(R.id.camera_button_layout));
        // The first tap moves the map camera to that camera's position and opens only its marker's
        // info window; the screen stays the map.
        assertEquals(at, map[0].getCameraPosition().target);
        for (Marker m : markers.values()) assertEquals(m.getPosition().equals(at), m.isInfoWindowShown());
        assertTrue(screen() instanceof MapFragment);

        // A second tap on the same row opens the camera's city and records the camera id in the
        // adapter's static PRESSED_CAMERA_ID.
        click(row(list(), 3).findViewById(R.id.camera_button_layout));
        assertTrue(screen() instanceof CityFragment);
        assertEquals(cam.getId(), CamerasAndNearCitiesListAdapter.PRESSED_CAMERA_ID);
        assertEquals("Bergen", activity.getTitle());
    }

    @Test
    public void mapFromCountrySelectionHasSearchButtonAndBottomButtons() {
        launch();
        click(find(R.id.choose_country));
        // Opens the map while the country list is the current screen.
        shadowOf(activity).clickMenuItem(R.id.open_map);
        idle();
        int n = list().getAdapter().getItemCount();
        // 8 cameras under a header, then the search header and the country button.
        assertEquals(services().prefs().getData().getCameras().size() + 2, n);
        assertEquals(activity.getString(R.string.search), text(n - 2, R.id.header_name));
        assertEquals(activity.getString(R.string.choose_country), text(n - 1, R.id.title_search_button));
        // The settings and help buttons each replace the map; pressing back returns to it, so the
        // last row can be tapped.
        click(find(R.id.button_settings));
        assertTrue(screen() instanceof SettingsFragment);
        activity.onBackPressed();
        idle();
        click(find(R.id.button_help));
        assertTrue(screen() instanceof HelpFragment);
        activity.onBackPressed();
        idle();
        click(row(list(), n - 1).findViewById(R.id.country_button_blue));
        assertTrue(screen() instanceof SelectCountryFragment);
    }

    @Test
    public void mapFromCityScreenShowsAfterRecreation() {
        launch();
        // The random camera opens a city screen whose title the map must keep.
        click(find(R.id.random_cam));
        CharSequence city = activity.getTitle();
        shadowOf(activity).clickMenuItem(R.id.open_map);
        idle();
        // recreate() is posted to the looper; the controller then holds the new activity.
        assertNotSame(activity, controller.get());
        activity = controller.get();
        assertTrue(screen() instanceof MapFragment);
        assertEquals(city, activity.getTitle());
        // Its view made again on the way back from settings keeps one row per camera.
        int n = list().getAdapter().getItemCount();
        click(find(R.id.button_settings));
        activity.onBackPressed();
        idle();
        assertEquals(n, list().getAdapter().getItemCount());
    }
}
