package com.lanroren.android.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanroren.android.app.services.Services;
import com.lanroren.android.app.ui.activities.MainActivity;
import com.lanroren.android.app.ui.adapters.CamerasAndNearCitiesListAdapter;
import com.lanroren.android.app.ui.fragments.CityFragment;
import com.lanroren.android.app.ui.fragments.MapFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Runs the app under Robolectric against the stub server, which listens at the app's server_url.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected HttpServer server;
    protected MainActivity activity;
    /**
     * Holds the activity; after Activity.recreate() (posted to the looper) its new instance.
     */
    protected ActivityController<MainActivity> controller;

    @Before
    public void startServer() throws Exception {
        // The UI hands state on through statics, which outlive a test.
        CityFragment.ON_RANDOM_BUTTON_PRESSED = false;
        CityFragment.RANDOM_BUTTON = false;
        CamerasAndNearCitiesListAdapter.PRESSED_CAMERA_ID = null;
        MapFragment.CALL_FROM_SELECT_COUNTRY = null;
        server = StubServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort());
    }

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    /**
     * Starts MainActivity and waits for its first screen.
     */
    protected MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        waitFor(() -> screen() != null);
        return activity;
    }

    protected Fragment screen() {
        return activity.frManager.findFragmentById(R.id.frgmCont);
    }

    protected static Services services() {
        return Services.getInstance();
    }

    /**
     * Runs the main looper until the condition holds; server answers come from another thread.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks and lets ButterKnife's debouncer re-enable clicks.
     */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * The message of the latest dialog, or null when none was shown.
     */
    protected static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? null : ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    protected View find(int id) {
        return activity.findViewById(id);
    }

    /**
     * Lays the list out and returns the row at the adapter position.
     */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
