/*
 * Walks MainActivity's screens through clicks, menu items and back presses. After each step it
 * checks which fragment is current, the activity title and whether the toolbar shows an up icon.
 * Expected countries, cities and cameras come from services().prefs().getData() and are picked by
 * index, so the tests rely on that data's order. One test measures and lays out the preview pager
 * so its pages have positions to tap. The last test runs in landscape, where the start screen uses
 * a vertical pager.
 */
package com.lanroren.android.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.lanroren.android.app.entity.*;
import com.lanroren.android.app.ui.fragments.*;
import com.lanroren.android.app.ui.views.CustomVerticalViewPager;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * Moving between screens: previews, random camera, country and city selection, back and up,
 * share and help.
 */
public class NavigationTest extends AppTestBase {

    /** A view of the current screen (a replaced screen's view may linger in the container). */
    private View v(int id) {
        return screen().getView().findViewById(id);
    }

    private static Data data() {
        return services().prefs().getData();
    }

    private boolean upShown() {
        // The toolbar's navigation icon stands for the up arrow: null on the start screen and set
        // on the selection screens.
        return ((Toolbar) find(R.id.toolbar)).getNavigationIcon() != null;
    }

    private String text(View row) {
        return ((TextView) row.findViewById(R.id.country_name)).getText().toString();
    }

    @Test
    public void previewTapOpensItsCityWithThatCamera() {
        launch();
        ViewPager pager = (ViewPager) v(R.id.viewPagerHorizontal);
        // A layout of 1000 by 500 gives each page a left edge: the current page at 0 and the next
        // at 1000.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1000, 500);
        // Page 1 (right of the current page 0): Oslo's second camera, not the one shown by default.
        Camera cam = data().getCameras().get(1);
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == 1000) click(pager.getChildAt(i).findViewById(R.id.pushLayout));
        assertTrue(screen() instanceof CityFragment);
        assertEquals("Oslo", activity.getTitle());
        VideoView vv = (VideoView) v(R.id.videoView);
        // Waits for the player to get a URI, then checks that it ends with the chosen camera's id.
        waitFor(() -> shadowOf(vv).getVideoURIString() != null);
        assertTrue(shadowOf(vv).getVideoURIString().endsWith(cam.getId() + ".mp4"));
    }

    @Test
    public void randomCameraOpensACityOfItsCountry() {
        launch();
        click(v(R.id.random_cam));
        assertTrue(screen() instanceof CityFragment);
        // The random pick is read back from the fragment's arguments, and only its consistency is
        // checked: the city must belong to the named country.
        Bundle args = screen().getArguments();
        City city = args.getParcelable(CityFragment.CURRENT_CITY);
        Country country = args.getParcelable(CityFragment.CURRENT_COUNTRY);
        assertTrue(data().getCountries().stream().anyMatch(
                c -> c.getName().equals(country.getName()) && c.getCities().contains(city)));
        assertEquals(city.getName(), activity.getTitle());
    }

    @Test
    public void chooseCountryThenCityAndBackUpNavigation() {
        launch();
        assertFalse(upShown());
        click(v(R.id.choose_country));
        assertTrue(screen() instanceof SelectCountryFragment);
        assertTrue(upShown());
        // The home menu item acts as up: it returns to the start screen and hides the icon again.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        idle();
        assertTrue(screen() instanceof StartFragment);
        assertFalse(upShown());

        // Country list -> Italy's cities and cameras -> Venice.
        click(v(R.id.choose_country));
        RecyclerView list = (RecyclerView) v(R.id.select_item_recycler_view);
        // The list holds three countries, in data order.
        assertEquals(3, list.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) assertEquals(data().getCountries().get(i).getName(), text(row(list, i)));
        Country italy = data().getCountries().get(1);
        click(row(list, 1));
        assertTrue(screen() instanceof SelectCityFragment);
        assertEquals("Italy", activity.getTitle());
        list = (RecyclerView) v(R.id.select_item_recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Venice", text(row(list, 1)));
        // The city selection's preview pager has one page per camera of the country.
        assertEquals(italy.getCameras().size(), ((ViewPager) v(R.id.viewPagerHorizontal)).getAdapter().getCount());
        click(row(list, 1));
        assertTrue(screen() instanceof CityFragment);
        assertEquals("Venice", activity.getTitle());

        // The city screen's buttons return to the selection screens.
        click(v(R.id.buttonToCity));
        assertTrue(screen() instanceof SelectCityFragment);
        // Reopens Venice, then goes to the country list from its screen.
        click(row((RecyclerView) v(R.id.select_item_recycler_view), 1));
        click(v(R.id.buttonToCountry));
        assertTrue(screen() instanceof SelectCountryFragment);
        // After these moves, the back stack holds one entry.
        assertEquals(1, activity.frManager.getBackStackEntryCount());
    }

    @Test
    public void imageCameraFragmentTapOpensItsCity() {
        launch();
        // The camera at index 8 is in Kyoto in this data; its fragment is pushed straight into the
        // activity.
        Camera kyotoCam = data().getCameras().get(8);
        activity.replaceFragment(ImageCameraFragment.newInstance(kyotoCam), "ImageCamera", true);
        idle();
        click(v(R.id.pushLayout));
        assertTrue(screen() instanceof CityFragment);
        assertEquals("Kyoto", activity.getTitle());
    }

    @Test
    public void shareStartsChooserWithShareText() {
        launch();
        click(v(R.id.button_share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(activity.getString(R.string.share_text), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void helpButtonOpensHelp() {
        launch();
        click(v(R.id.button_help));
        assertTrue(screen() instanceof HelpFragment);
        assertEquals(activity.getString(R.string.title_help), activity.getTitle());
        assertEquals(activity.getString(R.string.help_text), ((TextView) v(R.id.help_text)).getText().toString());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeStartShowsVerticalPagerAndChoosesCountry() {
        // With the land qualifier, the start layout uses the vertical pager, which still has one
        // page per camera.
        launch();
        View pager = v(R.id.viewPagerVertical);
        assertTrue(pager instanceof CustomVerticalViewPager);
        assertEquals(data().getCameras().size(), ((ViewPager) pager).getAdapter().getCount());
        click(v(R.id.choose_country));
        assertTrue(screen() instanceof SelectCountryFragment);
    }
}
