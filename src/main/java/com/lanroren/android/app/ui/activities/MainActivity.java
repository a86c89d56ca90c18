/*
 * Hosts the app's screens as fragments swapped into one container, and loads the shared data set
 * from the server. Each open method goes through replaceFragment, which puts every screen except
 * the start screen on the back stack; onBackStackChanged then shows the up arrow whenever that
 * stack is not empty. loadData records whether the refresh came from the start screen and sends an
 * API request with this activity as the callback. onSuccess stores the result in preferences and
 * reopens the start screen, while onError falls back to cached data when there is any. The
 * progress dialog appears only if a request runs longer than 1.5 seconds.
 */
package com.lanroren.android.app.ui.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lanroren.android.app.R;
import com.lanroren.android.app.Utils;
import com.lanroren.android.app.entity.City;
import com.lanroren.android.app.entity.Country;
import com.lanroren.android.app.entity.Data;
import com.lanroren.android.app.services.ServerApi;
import com.lanroren.android.app.services.Services;
import com.lanroren.android.app.ui.fragments.BaseFragment;
import com.lanroren.android.app.ui.fragments.CityFragment;
import com.lanroren.android.app.ui.fragments.HelpFragment;
import com.lanroren.android.app.ui.fragments.MapFragment;
import com.lanroren.android.app.ui.fragments.SelectCityFragment;
import com.lanroren.android.app.ui.fragments.SelectCountryFragment;
import com.lanroren.android.app.ui.fragments.SettingsFragment;
import com.lanroren.android.app.ui.fragments.StartFragment;
import com.google.android.gms.ads.MobileAds;

public class MainActivity
        extends AppCompatActivity
        implements FragmentManager.OnBackStackChangedListener, ServerApi.ApiCallback<Data> {


    public FragmentManager frManager;
    private FragmentTransaction fTrans;
    private Toolbar toolbar;

    private ProgressBar pb;
    private ProgressDialog progressDialog;

    private Services services = Services.getInstance();

    /**
     * Set by loadData and read by both callbacks. True marks a refresh started from the start
     * screen: on success it gets a toast, and on error the current screen stays. Each callback
     * leaves it false afterwards.
     */
    private boolean fromStartFragment = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //Инициализируем рекламный баннер
        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_app_id));


        // Stays visible until a load succeeds, an error finds cached data, or the activity is
        // recreated with a screen already shown.
        pb = findViewById(R.id.progressBarMain);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Создаём диалог, который будет отображаться во время обновления данных
        progressDialog = new ProgressDialog(MainActivity.this);
        progressDialog.setMessage(getString(R.string.please_wait_toast));
        progressDialog.setCancelable(false);


        frManager = getSupportFragmentManager();
        frManager.addOnBackStackChangedListener(this);

        // Устанавливаем язык интерфейса
        Utils.setLocale(Services.getInstance().prefs().getCurrentLang().getCode(), getApplicationContext());

        // A fresh start, or a recreation before any screen was opened, loads data. Otherwise only
        // the progress bar and the up arrow are restored from the current back stack.
        if (savedInstanceState == null || frManager.findFragmentById(R.id.frgmCont) == null) {
            loadData(false);
        } else {
            pb.setVisibility(View.INVISIBLE);
            onBackStackChanged();
        }

    }

    @Override
    protected void onStart() {
        // The title goes back to the start title on every start, including a return from another
        // activity.
        setTitle(R.string.title_start);
        super.onStart();
    }


    // Timer

    private Handler showDialogHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The guard keeps a second delayed message from showing the dialog twice.
            if (!progressDialog.isShowing()) progressDialog.show();
            return false;
        }
    });

    /**
     * Posts message 0 with a 1500 ms delay instead of showing the dialog at once. A response that
     * arrives within 1.5 s removes the message in hideProgressDialog, so no dialog flashes.
     */
    public void showProgressDialog() {
        showDialogHandler.sendEmptyMessageDelayed(0, 1500);
    }

    public void hideProgressDialog() {
        // The pending message is removed first so a delayed show cannot fire after the load has
        // already ended.
        showDialogHandler.removeMessages(0);
        if (progressDialog.isShowing()) progressDialog.dismiss();
    }

    // Fragments methods
    public void openStartFragment() {
        // The start screen is the root: screens left on the back stack (a refresh from a deeper
        // screen) are dropped, unless the state is already saved and popping would throw.
        if (!frManager.isStateSaved()) frManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // The start screen is passed false, so it is never on the back stack and back from it
        // finishes the activity through onBackPressed.
        replaceFragment(StartFragment.newInstance(), StartFragment.TAG, false);
    }

    public void openSelectCountryFragment() {
        replaceFragment(SelectCountryFragment.newInstance(), SelectCountryFragment.TAG, true);
    }

    public void openSelectCityFragment(Country country) {
        replaceFragment(SelectCityFragment.newInstance(country), SelectCityFragment.TAG, true);
    }

    public void openSettingsFragment() {
        replaceFragment(SettingsFragment.newInstance(), SettingsFragment.TAG, true);
    }

    public void openHelpFragment() {
        replaceFragment(HelpFragment.newInstance(), "HelpFragment", true);
    }

    public void openCityFragment(City city, Country country) {
        replaceFragment(CityFragment.newInstance(city, country), CityFragment.TAG, true);
    }

    public void openMapFragment(Country country, City city) {
        replaceFragment(MapFragment.newInstance(country, city), MapFragment.TAG, true);
    }

    /**
     * Screens passed with isFragOnBackStack get a back stack entry named by TAG, which
     * returnFragmentOnTag can later pop to. Every screen except the start one also gets slide
     * animations, and all of them replace the single container frgmCont.
     */
    public void replaceFragment(BaseFragment fragment, String TAG, boolean isFragOnBackStack) {
        fTrans = frManager.beginTransaction();

        if (!(fragment instanceof StartFragment)) {
            fTrans.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        }

        if (isFragOnBackStack) {
            fTrans.addToBackStack(TAG);
        }

        fTrans.replace(R.id.frgmCont, fragment);

        // The start screen is opened from network callbacks that can arrive after
        // onSaveInstanceState, where commit would throw IllegalStateException.
        // commitAllowingStateLoss accepts that this replacement may be lost on restore. The other
        // screens use commit, so they must only be opened while the state is not saved.
        if (fragment instanceof StartFragment) {
            fTrans.commitAllowingStateLoss();
        } else {
            fTrans.commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackStackChanged() {
        if (getSupportActionBar() != null) {
            // Example: opening settings from the start screen makes count 1 and shows the up
            // arrow; popping back makes it 0 and hides it. onCreate also calls this on recreation
            // to restore the arrow.
            int count = frManager.getBackStackEntryCount();
            if (count > 0)
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            else
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            toolbar.invalidate();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow behaves exactly like the back key.
                onBackPressed();
                break;

            case R.id.refresh_data:
                // A manual refresh passes false, so it gets no toast, and an error with cached
                // data returns to the start screen.
                loadData(false);
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        // Pops one screen at a time; with nothing stacked, the default behaviour closes the
        // activity.
        if (frManager.getBackStackEntryCount() > 0) {
            frManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    public void returnFragmentOnTag(String TAG) {
        // Flag 0 pops everything above the newest entry named TAG but keeps that entry; if no
        // entry has that name, nothing is popped.
        frManager.popBackStack(TAG, 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both menu resources are merged into the same toolbar menu.
        getMenuInflater().inflate(R.menu.menu_map, menu);
        getMenuInflater().inflate(R.menu.menu_reload, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Removes a pending delayed show and dismisses the dialog before the window goes away.
        hideProgressDialog();
        super.onDestroy();
    }

    // Server API methods
    public void loadData(boolean fromStartFragment) {

        // Stored before the request because the answer arrives later, through onSuccess or
        // onError.
        this.fromStartFragment = fromStartFragment;

        showProgressDialog();
        // Data is requested in the language saved in preferences, the same one onCreate used for
        // the locale.
        services.api().getData(services.prefs().getCurrentLang(), this);
    }

    public void showErrorDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message)
                .setCancelable(true)
                .setNegativeButton(R.string.ok_button_title, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onSuccess(Data response) {
        // The response is saved before the start screen is reopened. That screen is opened even
        // when the refresh began on a deeper screen, which clears the back stack.
        services.prefs().saveData(response);
        hideProgressDialog();

        if (fromStartFragment) {
            Toast.makeText(this, R.string.data_updated_message, Toast.LENGTH_SHORT).show();
            fromStartFragment = false;
        }
        openStartFragment();
        pb.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onError(int code, String message) {
        // An answer to a destroyed activity (rotation or back while loading) shows no dialog.
        if (frManager.isDestroyed()) return;

        String codeMessage = getString(R.string.unknown_error_title);
        Data data = services.prefs().getData();

        // Example: a manual refresh fails but data was cached earlier, so the start screen is
        // shown with the cached data. A refresh from the start screen keeps the current screen
        // instead. With no cache at all, nothing is opened and the main progress bar stays visible
        // behind the error.
        if ((data != null) && (!fromStartFragment)) {
            openStartFragment();
            pb.setVisibility(View.INVISIBLE);
        } else {
            fromStartFragment = false;
        }

        // Only code 100 has its own text. Every other code shows the generic title, and the
        // message argument is not displayed.
        if (code == 100) {
            codeMessage = getString(R.string.internet_disable_message);
        }

        showErrorDialog(codeMessage);
        hideProgressDialog();
    }
}
