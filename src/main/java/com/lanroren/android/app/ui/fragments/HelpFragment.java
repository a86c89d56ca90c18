package com.lanroren.android.app.ui.fragments;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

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
    protected void initViews(View view) {
        setHasOptionsMenu(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() != null) {
            getActivity().setTitle(R.string.title_help);
        }
    }

    /**
     * Like the settings screen, help shows no menu actions.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menu.clear();
        super.onCreateOptionsMenu(menu, menuInflater);
    }
}
