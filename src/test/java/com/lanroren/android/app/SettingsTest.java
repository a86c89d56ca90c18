/*
 * Drives the settings screen's choice dialogs and its feedback form. A dialog is opened by its
 * button and found under the fragment tag "SettingsFragment". It is answered by checking a radio
 * button by index and clicking yes or no. rotate() recreates the activity through the controller
 * so the tests can check that an open dialog and the settings screen survive. Choices are read
 * back from services().prefs() and the screen's value texts; after a language change, the start
 * screen's strings are checked in the new language.
 */
package com.lanroren.android.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanroren.android.app.ui.fragments.SettingsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings screen: language and unit dialogs, feedback mail.
 */
public class SettingsTest extends AppTestBase {

    private void openSettings() {
        click(find(R.id.button_settings));
        // Fails at once if the button led anywhere but settings.
        assertTrue(screen() instanceof SettingsFragment);
    }

    private String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    /**
     * Opens the dialog behind the button and returns its radio group.
     */
    private RadioGroup dialog(int button) {
        click(find(button));
        return group();
    }

    /**
     * The radio group of the dialog that shows.
     */
    private RadioGroup group() {
        // The dialog is looked up by tag on every call instead of being kept, so it is found again
        // after recreation.
        DialogFragment d = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SettingsFragment");
        assertTrue(d.getDialog().isShowing());
        return d.getView().findViewById(R.id.rbgroup);
    }

    /**
     * Recreates the activity as a rotation does.
     */
    private void rotate() {
        // The activity field must follow the controller to the new instance, or later finds would
        // read the destroyed one.
        controller.recreate();
        activity = controller.get();
    }

    private void answer(RadioGroup group, int checked, int button) {
        ((android.widget.RadioButton) group.getChildAt(checked)).setChecked(true);
        // The yes and no buttons are found from the group's root view, the dialog's own window,
        // not the activity's.
        click(group.getRootView().findViewById(button));
    }

    private void send(String name, String message) {
        ((TextView) find(R.id.nameEditField)).setText(name);
        ((TextView) find(R.id.editFieldCallback)).setText(message);
        // The name and message are set first because the send button reads both fields.
        click(find(R.id.buttonSend));
    }

    @Test
    public void languageChoiceIsSavedAndSettingsShowAgainAfterRecreation() {
        launch();
        openSettings();
        assertEquals("English", text(R.id.languageValue));
        assertEquals(activity.getString(R.string.unit_m_s), text(R.id.speedValue));
        assertEquals(activity.getString(R.string.unit_c), text(R.id.temperatureValue));
        // Opens the language dialog only once its button is clickable.
        waitFor(() -> find(R.id.langButton).isClickable());
        RadioGroup langs = dialog(R.id.langButton);
        // The server offers two languages, with Russian at index 1.
        assertEquals(2, langs.getChildCount());
        assertEquals("Русский", ((TextView) langs.getChildAt(1)).getText().toString());
        // Recreating with the dialog open checks that group() still finds it afterwards.
        rotate();
        answer(group(), 1, R.id.yes_btn);
        // Choosing Russian saves its code and recreates the activity, which comes back on the
        // settings screen.
        assertEquals("ru", services().prefs().getCurrentLang().getCode());
        assertNotSame(activity, controller.get());
        activity = controller.get();
        assertTrue(screen() instanceof SettingsFragment);
        assertEquals("Русский", text(R.id.languageValue));
        assertScreensRead("Настройки", "Веб-камеры", "Выбрать страну");
        openSettings();
        // Switches back to English by answering index 0, then takes the recreated activity from
        // the controller again.
        answer(dialog(R.id.langButton), 0, R.id.yes_btn);
        activity = controller.get();
        assertEquals("English", text(R.id.languageValue));
        assertScreensRead("Settings", "Web Cameras", "Choose country");
    }

    /**
     * The settings title, then back on the start screen its title and choose-country button.
     */
    private void assertScreensRead(String settingsTitle, String startTitle, String chooseCountry) {
        assertEquals(settingsTitle, activity.getTitle().toString());
        // Goes back to the start screen to check its title and button text.
        activity.onBackPressed();
        idle();
        assertEquals(startTitle, activity.getTitle().toString());
        assertEquals(chooseCountry, text(R.id.choose_country));
    }

    @Test
    public void languageDialogWithServerDownListsOnlyTheCurrentLanguage() {
        launch();
        server.stop(0);
        server = null;
        openSettings();
        waitFor(() -> find(R.id.langButton).isClickable());
        RadioGroup langs = dialog(R.id.langButton);
        // With the server stopped before settings opens, the dialog falls back to the current
        // language alone.
        assertEquals(1, langs.getChildCount());
        assertEquals("English", ((TextView) langs.getChildAt(0)).getText().toString());
    }

    @Test
    public void unitDialogsSaveOnlyOnYes() {
        launch();
        openSettings();
        // Speed choice 1 is km/h; yes saves it and updates the value text.
        answer(dialog(R.id.speedButton), 1, R.id.yes_btn);
        assertEquals(Constants.Unit.KM_H, services().prefs().getCurrentSpeedUnit());
        assertEquals(activity.getString(R.string.unit_km_h), text(R.id.speedValue));
        // No leaves the temperature at °C, both saved and shown.
        answer(dialog(R.id.tempButton), 1, R.id.no_btn);
        assertEquals(Constants.Unit.C, services().prefs().getCurrentTemperatureUnit());
        assertEquals(activity.getString(R.string.unit_c), text(R.id.temperatureValue));
        click(find(R.id.tempButton));
        rotate(); // the open dialog stays and reports to the new settings screen
        // The answer reaches the recreated screen, whose value text shows °F.
        answer(group(), 1, R.id.yes_btn);
        assertEquals(Constants.Unit.F, services().prefs().getCurrentTemperatureUnit());
        assertEquals(activity.getString(R.string.unit_f), text(R.id.temperatureValue));
    }

    @Test
    public void feedbackOpensMailChooser() {
        launch();
        openSettings();
        send("Ann", "Hello");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + activity.getString(R.string.blc_email), mail.getDataString());
        // The body is the message, a blank line and then the name: "Hello\n\nAnn".
        assertEquals("Hello\n\nAnn", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void feedbackErrorsToast() {
        launch();
        openSettings();
        // An empty name and an empty message each give the same toast and start nothing.
        send("", "Hello");
        assertEquals(activity.getString(R.string.send_mail_error), ShadowToast.getTextOfLatestToast());
        // The reset makes sure the second check sees its own toast.
        ShadowToast.reset();
        send("Ann", "");
        assertEquals(activity.getString(R.string.send_mail_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // No app can take the chooser: startActivity throws ActivityNotFoundException.
        shadowOf(activity.getApplication()).checkActivities(true);
        send("Ann", "Hello");
        assertEquals(activity.getString(R.string.email_client_error), ShadowToast.getTextOfLatestToast());
    }
}
