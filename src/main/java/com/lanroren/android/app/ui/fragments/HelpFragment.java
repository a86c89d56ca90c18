/*
 * Static help screen whose layout BaseFragment inflates. onStart sets the activity title each time
 * the screen becomes visible, and skips this while the fragment is detached.
 */
package com.lanroren.android.app.ui.fragments;

import com.lanroren.android.app.R;

/**
 * Shows the help text.
 */
public class HelpFragment extends BaseFragment {

    public static HelpFragment newInstance() {
        return new HelpFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_help;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() != null) {
            getActivity().setTitle(R.string.title_help);
        }
    }
}
