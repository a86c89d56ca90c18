/*
 * Shows a modal dialog that lists each language passed in as a radio button, with the current
 * language pre-checked. A checked-change listener maps the chosen button back to a Lang by
 * matching its label against the names, and keeps it as the pending choice. On the yes button, a
 * pending choice that differs from the current language is saved to preferences and applied as the
 * locale, and the activity is recreated. Either button then closes the dialog. Both languages
 * arrive through the arguments set by newInstance, and onCreateView reads them from there.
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

import com.lanroren.android.app.R;
import com.lanroren.android.app.Utils;
import com.lanroren.android.app.entity.Lang;
import com.lanroren.android.app.services.Services;
import com.lanroren.android.app.ui.views.FTextView;

import java.util.ArrayList;
import java.util.List;

public class LangSettingDialog extends DialogFragment implements View.OnClickListener{

    public static final String TAG = "DialogFragment";
    public static final String LANG = "LANG";
    private static final String ALL_LANGS = "ALL_LANGS";
    RadioGroup radioGroup;
    Services services = Services.getInstance();
    private Lang currLang;
    private List<Lang> allLangs;
    /**
     * Stays null until the user checks a button, so confirming without a change only dismisses the
     * dialog.
     */
    private Lang newCurrLang = null;

    public static LangSettingDialog newInstance(Lang currentLang, ArrayList<Lang> allLangs){
        Bundle args = new Bundle();
        args.putParcelable(LANG, currentLang);
        args.putParcelableArrayList(ALL_LANGS, allLangs);
        LangSettingDialog fragment = new LangSettingDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment instance is kept across activity recreation, which is what onDestroyView's
        // handling relies on.
        this.setRetainInstance(true);
        currLang = getArguments().getParcelable(LANG);
        allLangs = getArguments().getParcelableArrayList(ALL_LANGS);

        View v = inflater.inflate(R.layout.lang_settings_bar, null);
        v.findViewById(R.id.yes_btn).setOnClickListener(this);
        v.findViewById(R.id.no_btn).setOnClickListener(this);
        ((FTextView)v.findViewById(R.id.language_setting_title)).setText(R.string.lang_dialog_title);
        // This must run before the dialog's content view is set, which DialogFragment does after
        // onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        radioGroup = v.findViewById(R.id.rbgroup);
        // Back presses and touches outside the dialog cannot close it, so only the yes and no
        // buttons dismiss it.
        this.setCancelable(false);

        // The button equal to currLang is checked here, before the listener below is attached, so
        // this initial check never sets newCurrLang.
        for(int i=0; i<allLangs.size(); i++){
            RadioButton rb = new RadioButton(getActivity());
            rb.setText(allLangs.get(i).getName());
            radioGroup.addView(rb);
            if(currLang.equals(allLangs.get(i)))
                rb.setChecked(true);
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                RadioButton checkedRadioButton = radioGroup.findViewById(id);
                for (Lang lang: allLangs){
                    // The match is by display name and the loop does not break, so if two
                    // languages share a name, the later one in the list is kept.
                    if(lang.getName().equals(checkedRadioButton.getText())){
                        newCurrLang = lang;
                    }
                }
            }
        });

        return v;
    }

    @Override
    public void onDestroyView() {
        // The retained dialog shows again after a recreation; the dismiss of its old window would
        // otherwise remove it.
        if (getDialog() != null) getDialog().setDismissMessage(null);
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.yes_btn:
                // newCurrLang is null when nothing was checked; the save, locale change and
                // recreate happen only for a real change of language.
                if(!currLang.equals(newCurrLang) && newCurrLang != null){
                    services.prefs().saveCurrentLang(newCurrLang);
                    Utils.setLocale(newCurrLang.getCode(), getContext());
                    getActivity().recreate();
                }
                // The state-loss variant avoids an exception if the activity has already saved its
                // state, as can happen right after recreate.
                dismissAllowingStateLoss();
                break;
            case R.id.no_btn:
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }
}
