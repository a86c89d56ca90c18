package com.lanroren.android.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.lanroren.android.app.entity.Data;
import com.lanroren.android.app.ui.activities.MainActivity;
import com.lanroren.android.app.ui.fragments.StartFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Start and load, refresh, and the load's error paths.
 */
public class StartAndLoadTest extends AppTestBase {

    private String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void loadsDataAndShowsAllCameraPreviews() {
        launch();
        assertTrue(screen() instanceof StartFragment);
        Data data = services().prefs().getData();
        assertEquals(3, data.getCountries().size());
        ViewPager pager = (ViewPager) find(R.id.viewPagerHorizontal);
        assertEquals(data.getCameras().size(), pager.getAdapter().getCount());
        assertEquals(activity.getString(R.string.title_start), activity.getTitle());
    }

    @Test
    public void startScreenRefreshWithServerDownKeepsScreenAndShowsNoInternet() {
        launch();
        server.stop(0);
        server = null;
        ShadowToast.reset();
        // The start screen's refresh item with the server down: an error dialog, the screen stays.
        shadowOf(activity).clickMenuItem(R.id.refresh_data_startfragment);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(activity.getString(R.string.internet_disable_message), dialogMessage());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void refreshToastsDataUpdated() throws Exception {
        launch();
        shadowOf(activity).clickMenuItem(R.id.refresh_data_startfragment);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.data_updated_message), ShadowToast.getTextOfLatestToast());
        assertTrue(screen() instanceof StartFragment);
    }

    @Test
    public void unreachableServerWithoutCacheShowsNoInternetAndNoScreen() {
        server.stop(0);
        server = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(activity.getString(R.string.internet_disable_message), dialogMessage());
        assertNull(screen());
    }

    @Test
    public void unreachableServerWithCacheOpensStartScreenFromCache() {
        launch();
        click(find(R.id.button_help));
        server.stop(0);
        server = null;
        // The activity's own refresh item, shown where no screen replaces the menu.
        shadowOf(activity).clickMenuItem(R.id.refresh_data);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(activity.getString(R.string.internet_disable_message), dialogMessage());
        assertTrue(screen() instanceof StartFragment);
    }

    @Test
    public void otherErrorCodesShowUnknownError() {
        launch();
        activity.onError(404, "Not found");
        assertEquals(activity.getString(R.string.unknown_error_title), dialogMessage());
    }
}
