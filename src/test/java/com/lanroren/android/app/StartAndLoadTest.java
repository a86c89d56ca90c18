/*
 * Covers MainActivity's first data load, its two refresh menu items and the load's error paths.
 * Tests either launch normally and then stop the server, or stop it before building the activity
 * to check the case with nothing loaded. An unreachable server shows the no-internet dialog, while
 * the 404 passed to onError shows the unknown-error dialog. One test keeps the first activity and
 * calls onError on it after recreation, to check that it adds no dialog.
 */
package com.lanroren.android.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.support.v4.view.ViewPager;

import com.lanroren.android.app.entity.Data;
import com.lanroren.android.app.ui.activities.MainActivity;
import com.lanroren.android.app.ui.fragments.StartFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Start and load, refresh, and the load's error paths.
 */
public class StartAndLoadTest extends AppTestBase {

    @Test
    public void loadsDataAndShowsAllCameraPreviews() {
        launch();
        assertTrue(screen() instanceof StartFragment);
        Data data = services().prefs().getData();
        // The test data has three countries; the pager has one preview page per camera.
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
        // The reset clears any toast from launch, so the check below sees that the failed refresh
        // adds none.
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
        // A refresh with the server up ends in the data-updated toast and leaves the start screen
        // in place.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.data_updated_message), ShadowToast.getTextOfLatestToast());
        assertTrue(screen() instanceof StartFragment);
    }

    @Test
    public void unreachableServerWithoutCacheShowsNoScreenAndRotationLoadsAgain() throws Exception {
        server.stop(0);
        server = null;
        // The activity is built directly instead of through launch(), so its first load runs with
        // the server down.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity first = activity = controller.get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(activity.getString(R.string.internet_disable_message), dialogMessage());
        // With nothing loaded, no fragment is shown.
        assertNull(screen());
        // Rotated with the server back: the new activity, with no screen to restore, loads.
        server = StubServer.start(Uri.parse(activity.getString(R.string.server_url)).getPort());
        controller.recreate();
        activity = controller.get();
        waitFor(() -> screen() instanceof StartFragment);
        // A late answer to the destroyed first activity shows no dialog.
        Dialog shown = ShadowDialog.getLatestDialog();
        // The first activity is already destroyed when this error arrives.
        first.onError(100, "late");
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void unreachableServerWithCacheOpensStartScreenFromCache() {
        launch();
        // Opening help first puts a screen up that leaves the activity's own refresh item in the
        // menu.
        click(find(R.id.button_help));
        server.stop(0);
        server = null;
        // The activity's own refresh item, shown where no screen replaces the menu.
        shadowOf(activity).clickMenuItem(R.id.refresh_data);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(activity.getString(R.string.internet_disable_message), dialogMessage());
        // After the failed refresh, the cached start screen shows with help gone and an empty back
        // stack.
        assertTrue(screen() instanceof StartFragment);
        assertEquals(0, activity.frManager.getBackStackEntryCount());
    }

    @Test
    public void otherErrorCodesShowUnknownError() {
        launch();
        // 404 is not a connection failure, so it shows the unknown-error dialog.
        activity.onError(404, "Not found");
        assertEquals(activity.getString(R.string.unknown_error_title), dialogMessage());
    }
}
