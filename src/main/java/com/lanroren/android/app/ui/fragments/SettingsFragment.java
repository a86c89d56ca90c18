/*
 * Shows the saved language, speed unit and temperature unit, and lets the user change each through
 * a dialog or send a feedback email. The language button stays unclickable until the language
 * request answers through onSuccess or onError, which fill allLangs for the language dialog. The
 * unit dialogs save the choice themselves and then call refreshTempUnit or refreshSpeedUnit here,
 * which re-read the unit from prefs. All dialogs are shown under the same tag, so initViews can
 * find a unit dialog that survived a recreation and point it at the new fragment.
 */
package com.lanroren.android.app.ui.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanroren.android.app.R;
import com.lanroren.android.app.entity.Lang;
import com.lanroren.android.app.services.ServerApi;
import com.lanroren.android.app.ui.views.FEditText;
import com.lanroren.android.app.ui.views.FTextView;

import java.util.ArrayList;
import java.util.List;

public class SettingsFragment extends BaseFragment implements ServerApi.ApiCallback<List<Lang>>, UnitsSettingDialog.OnChangeUnitListener {

    public static final String TAG = "SettingsFragment";
    /**
     * Passed to UnitsSettingDialog as its type; the dialog checks only for TEMP_UNIT and treats
     * any other value as speed.
     */
    public static final String TEMP_UNIT = "TEMP_UNIT";
    public static final String SPEED_UNIT = "SPEED_UNIT";

    /**
     * Filled only by the language request callbacks; on error it holds just the current language.
     */
    ArrayList<Lang> allLangs = new ArrayList<>();

    @BindView(R.id.languageValue) FTextView langValue;
    @BindView(R.id.speedValue) FTextView speedValue;
    @BindView(R.id.temperatureValue) FTextView tempValue;
    @BindView(R.id.langButton) View langButton;
    @BindView(R.id.editFieldCallback) FEditText messageField;
    @BindView(R.id.emailEditField) FEditText emailField;
    @BindView(R.id.nameEditField) FEditText nameField;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    protected void initViews(View root) {
        // Without this the fragment's onCreateOptionsMenu is not called, and the menu items of
        // other screens would stay visible.
        setHasOptionsMenu(true);

        langValue.setText(services.prefs().getCurrentLang().getName());

        speedValue.setText(services.prefs().getCurrentSpeedUnit().getStringId());
        tempValue.setText(services.prefs().getCurrentTemperatureUnit().getStringId());
        langButton.setClickable(false);
        // Cleared before each request so a rebuilt view does not append a second copy of the
        // languages.
        allLangs.clear();
        services.api().getLanguages(this);
        // A unit dialog kept across a recreation reports to this screen, not to the old one.
        Fragment unitDialog = getFragmentManager().findFragmentByTag(TAG);
        if (unitDialog instanceof UnitsSettingDialog) ((UnitsSettingDialog) unitDialog).setUnitListener(this);

        super.initViews(root);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getActivity() != null) {
            getActivity().setTitle(R.string.title_settings);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Empties the menu so this screen shows no action items.
        menu.clear();
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @OnClick({R.id.langButton, R.id.speedButton, R.id.tempButton, R.id.buttonSend})
    public void onClick(View v) {
            switch (v.getId()) {
                case R.id.langButton:
                    // The dialog gets the shared list, so it holds whatever the callbacks have
                    // added by the time of the click.
                    LangSettingDialog langChangeDialog = LangSettingDialog.newInstance(services.prefs().getCurrentLang(), allLangs);
                    langChangeDialog.show(getFragmentManager(),TAG );
                    break;
                case R.id.speedButton:
                    UnitsSettingDialog speedChangeDialog = UnitsSettingDialog.newInstance(SPEED_UNIT);
                    speedChangeDialog.setUnitListener(this);
                    speedChangeDialog.show(getFragmentManager(),TAG);
                    break;
                case R.id.tempButton:
                    UnitsSettingDialog tempChangeDialog = UnitsSettingDialog.newInstance(TEMP_UNIT);
                    tempChangeDialog.setUnitListener(this);
                    tempChangeDialog.show(getFragmentManager(),TAG);
                    break;
                case R.id.buttonSend:
                    // Only name and message must be non-empty. For message "Hi" and name "Bo", the
                    // body becomes "Hi", a blank line, then "Bo".
                    if (TextUtils.isEmpty(nameField.getText()) || TextUtils.isEmpty(messageField.getText())) {
                        Toast.makeText(getContext(), R.string.send_mail_error, Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(Intent.ACTION_SENDTO)
                                .setType("message/rfc822")
                                .setData(Uri.parse("mailto:" + getString(R.string.blc_email)))
                                .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.title_feedback_message))
                                .putExtra(Intent.EXTRA_TEXT, messageField.getText() + "\n\n" + nameField.getText())
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // With no app able to handle the intent, startActivity throws and the user
                        // gets a toast instead of a crash.
                        try {
                            startActivity(Intent.createChooser(intent, getString(R.string.send_email_with)));
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(getContext(), R.string.email_client_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
    }
    @Override
    public void onSuccess(List<Lang> result) {
        allLangs.addAll(result);
        // The bindings set langButton to null on unbind, so a reply after the view is gone only
        // fills the list.
        if (langButton!=null) {
            langButton.setClickable(true);
        }
    }

    @Override
    public void onError(int code, String message) {
        // Falling back to the current language keeps the dialog usable with a single entry.
        allLangs.add(services.prefs().getCurrentLang());
        if (langButton!=null) {
            langButton.setClickable(true);
        }
    }

    @Override
    public void refreshTempUnit() {
        // Reads the value the dialog has just saved, so prefs must be written before this is
        // called.
        tempValue.setText(services.prefs().getCurrentTemperatureUnit().getStringId());
    }

    @Override
    public void refreshSpeedUnit() {
        speedValue.setText(services.prefs().getCurrentSpeedUnit().getStringId());
    }
}
