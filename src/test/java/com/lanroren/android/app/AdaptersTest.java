/*
 * Robolectric tests for the item lists of the city screen and the map screen, using the first
 * country of the data set the app saves. Each list is checked through types, which joins the view
 * type of every position into a string. For example, "40042" reads as header, camera, camera,
 * header, near city. The first test also checks that PRESSED_CAMERA_ID makes the adapter report
 * and mark the pressed camera. The second test clicks the map list's two search buttons.
 */
package com.lanroren.android.app;

import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanroren.android.app.entity.Camera;
import com.lanroren.android.app.entity.City;
import com.lanroren.android.app.entity.Country;
import com.lanroren.android.app.ui.adapters.CameraListAdapter;
import com.lanroren.android.app.ui.adapters.CamerasAndNearCitiesListAdapter;
import com.lanroren.android.app.ui.fragments.CityFragment;
import com.lanroren.android.app.ui.fragments.MapFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The header and position rules of the city screen's and the map's lists. View types: HEADER 4,
 * CAMERA 0, NEAR_CITY / search button 2.
 */
public class AdaptersTest extends AppTestBase {

    private static String types(RecyclerView.Adapter<?> a) {
        String s = "";
        // Works because each view type is a single digit; a type of 10 or more would blur where
        // positions begin.
        for (int i = 0; i < a.getItemCount(); i++) s += a.getItemViewType(i);
        return s;
    }

    private Country norway() {
        // Relies on the launch having fetched and saved the data set that getData reads back.
        launch();
        return services().prefs().getData().getCountries().get(0);
    }

    @Test
    public void cityListHeadersAndPressedCamera() {
        Country norway = norway();
        CityFragment f = new CityFragment();
        // Passes copies, so the city's own lists are not handed to compileItemListWithHeader.
        List<Camera> cams = f.compileItemListWithHeader(new ArrayList<>(norway.getCities().get(0).getCameras()));
        List<City> cities = f.compileItemListWithHeader(new ArrayList<>(norway.getCities().subList(1, 2)));
        CamerasAndNearCitiesListAdapter a = new CamerasAndNearCitiesListAdapter(cams, cities);
        // The first city's two cameras come under a header, then a header and the second city: 4,
        // 0, 0, 4, 2. With no cities, the city part is a lone header, giving "400".
        assertEquals("40042", types(a));
        assertEquals("400", types(new CamerasAndNearCitiesListAdapter(cams, f.compileItemListWithHeader(new ArrayList<>()))));

        List<String> told = new ArrayList<>();
        a.setCurrentItemSelected(new CamerasAndNearCitiesListAdapter.OnItemSelectedListener() {
            public void onCameraSelected(Camera camera, int position) {
                told.add(camera.getId() + "@" + position);
            }

            public void onCitySelected(City city) {
            }
        });
        CamerasAndNearCitiesListAdapter.PRESSED_CAMERA_ID = "cam2";
        // With the pressed id cam2, the adapter reports it to the listener at position 2, one past
        // its list index because of the header row.
        a.setLists(cams, cities, 1);
        assertEquals(Arrays.asList("cam2@2"), told);
        RecyclerView.ViewHolder first = a.onCreateViewHolder(new FrameLayout(activity), a.getItemViewType(1));
        RecyclerView.ViewHolder second = a.onCreateViewHolder(new FrameLayout(activity), a.getItemViewType(2));
        first.itemView.setSelected(true); // a recycled row that was selected
        a.onBindViewHolder(first, 1);
        a.onBindViewHolder(second, 2);
        // Binding must clear the selection on a reused row and set it only on the pressed camera's
        // row.
        assertFalse(first.itemView.isSelected());
        assertTrue(second.itemView.isSelected());
    }

    @Test
    public void mapListHeadersCamerasAndSearchButtonMarks() {
        Country norway = norway();
        activity.openMapFragment(norway, null);
        waitFor(() -> screen() instanceof MapFragment);
        RecyclerView list = (RecyclerView) find(R.id.map_recycler_view);
        CameraListAdapter a = (CameraListAdapter) list.getAdapter();
        // Header, Norway's 3 cameras, the search header and two buttons (addSearchButton(2)).
        assertEquals("4000422", types(a));
        List<String> marks = new ArrayList<>();
        a.setOnItemSelectedListener(new CameraListAdapter.OnItemSelectedListener() {
            public void onCameraSelected(Camera camera) {
            }

            public void onButtonSelected(String mark) {
                marks.add(mark);
            }
        });
        // Positions 5 and 6 are the two search buttons after the search header at 4. Each click
        // reports its mark, Country first.
        for (int p = 5; p < 7; p++) click(row(list, p).findViewById(R.id.country_button_blue));
        assertEquals(Arrays.asList("Country", "City"), marks);
        // The second button's title names the city choice.
        assertEquals(activity.getString(R.string.choose_city),
                ((TextView) row(list, 6).findViewById(R.id.title_search_button)).getText().toString());
    }
}
