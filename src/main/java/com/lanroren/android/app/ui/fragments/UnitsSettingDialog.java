/*
 * Lets the user pick a temperature or speed unit from radio buttons built from the unit list for
 * the type in its arguments. The saved unit starts checked, and a change of selection is mapped
 * back to a unit by comparing label text. Yes saves a changed unit to prefs and calls the listener
 * so the caller can re-read it; no or yes then dismiss. The instance is retained, and the caller
 * must set the listener again after a recreation.
 */
package com.lanroren.android.app.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanroren.android.app.Constants;
import com.lanroren.android.app.R;
import com.lanroren.android.app.services.Services;
import com.lanroren.android.app.ui.views.FTextView;

public class UnitsSettingDialog extends DialogFragment implements View.OnClickListener {

    public static final String TAG = "DialogFragment";
    /**
     * Argument key for the unit type, not a language.
     */
    public static final String TYPE = "LANG";

    /**
     * Not kept in the arguments, so it has to be set on every new or restored host.
     */
    private OnChangeUnitListener unitListener;
    Services services = Services.getInstance();

    RadioGroup radioGroup;
    FTextView title;
    Constants.Unit[] units;
    String typeUnit;
    private Constants.Unit currUnit;
    private Constants.Unit newCurrUnit;

    public void setUnitListener(OnChangeUnitListener unitListener) {
        this.unitListener = unitListener;
    }

    public interface OnChangeUnitListener {
        void refreshTempUnit();
        void refreshSpeedUnit();
    }

    public static UnitsSettingDialog newInstance(String typeUnit) {
        UnitsSettingDialog dialog = new UnitsSettingDialog();
        Bundle bundle = new Bundle();
        bundle.putString(TYPE, typeUnit);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.lang_settings_bar, null);
        setRetainInstance(true);
        v.findViewById(R.id.yes_btn).setOnClickListener(this);
        v.findViewById(R.id.no_btn).setOnClickListener(this);
        radioGroup = v.findViewById(R.id.rbgroup);
        title = v.findViewById(R.id.language_setting_title);

        // Must run before the dialog gets its content, which is why it sits in onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        typeUnit = getArguments().getString(TYPE);
        // Any type other than TEMP_UNIT gets the speed units.
        if (typeUnit.equals(SettingsFragment.TEMP_UNIT)) {
            units = Constants.Unit.getTempUnits();
            currUnit = services.prefs().getCurrentTemperatureUnit();
            title.setText(R.string.temp_dialog_title);
        } else {
            units = Constants.Unit.getSpeedUnits();
            currUnit = services.prefs().getCurrentSpeedUnit();
            title.setText(R.string.speed_dialog_title);
        }

        // Back and outside taps do not close it; only yes and no do.
        setCancelable(false);



        for (int i=0;i<units.length;i++) {
            RadioButton rb = new RadioButton(getActivity());
            rb.setText(units[i].getStringId());
            radioGroup.addView(rb);

            // The saved unit is checked before the listener is attached, so newCurrUnit stays null
            // until the user picks another button.
            if (currUnit.equals(units[i])) {
                rb.setChecked(true);
            }
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton checkedRadioButton = radioGroup.findViewById(i);

                for (int j=0;j<units.length;j++) {
                    String unitLabel = getResources().getString(units[j].getStringId());
                    // Matches by displayed text; if two units had the same label, the later one
                    // would win.
                    if (unitLabel.equals(checkedRadioButton.getText())) {
                        newCurrUnit = units[j];
                    }
                }
            }
        });
        return v;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.no_btn:
                dismissAllowingStateLoss();
                break;
            case R.id.yes_btn:

                // Null means the selection never changed, so yes saves nothing. With celsius saved
                // and left checked, nothing is written.
                if (newCurrUnit!=null) {
                    if (typeUnit.equals(SettingsFragment.TEMP_UNIT)) {
                        services.prefs().saveCurrentTemperatureUnit(newCurrUnit);
                        // Requires setUnitListener to have been called, since the listener is used
                        // without a null check.
                        unitListener.refreshTempUnit();
                    } else {
                        services.prefs().saveCurrentSpeedUnit(newCurrUnit);
                        unitListener.refreshSpeedUnit();
                    }
                }
                // Also allows dismissing after the host has saved its state.
                dismissAllowingStateLoss();
                break;
            default: break;
        }
    }

    @Override
    public void onDestroyView() {
        // The retained dialog shows again after a recreation; the dismiss of its old window would
        // otherwise remove it.
        if (getDialog() != null) getDialog().setDismissMessage(null);
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
