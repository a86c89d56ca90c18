/*
 * Gives fragments a shared row of share, settings and help buttons. Butter Knife binds the three
 * views and sends each tap to onClickBaseFragment, which switches on the view id. Share goes to
 * Utils.share, while settings and help ask the hosting MainActivity to open those screens. The
 * activity reference is taken in onResume, so it is null until the first resume.
 */
package com.lanroren.android.app.ui.fragments;

import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanroren.android.app.R;
import com.lanroren.android.app.Utils;
import com.lanroren.android.app.ui.activities.MainActivity;

public abstract class BottomButtonsFragment extends BaseFragment {
    /**
     * Cast from getActivity on every resume, so the host must be a MainActivity or the cast
     * throws.
     */
    MainActivity mainActivity;

    @BindView(R.id.button_settings)
    View settingsButton;
    @BindView(R.id.button_share)
    View shareButton;
    @BindView(R.id.button_help)
    View helpButton;

    @OnClick({R.id.button_share, R.id.button_settings, R.id.button_help})
    public void onClickBaseFragment(View view) {
        switch (view.getId()) {
            case R.id.button_share:
                Utils.share(getContext());
                break;

            case R.id.button_settings:
                mainActivity.openSettingsFragment();
                break;

            case R.id.button_help:
                mainActivity.openHelpFragment();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Make a call of a method for permission handling of ancestors
    }

    @Override
    protected void initViews(View view) {
    }

}
