/*
 * Base for the app's screens. onCreateView inflates the subclass's layout, binds the ButterKnife
 * fields and calls initViews. If the layout has an ad view, it then requests a banner with a
 * chance of adsProbability percent. onDestroyView releases the bindings. setAdsProbability takes
 * effect only for views created after it is called.
 */
package com.lanroren.android.app.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanroren.android.app.R;
import com.lanroren.android.app.Utils;
import com.lanroren.android.app.services.Services;
import com.lanroren.android.app.ui.activities.MainActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Inflates the layout of getLayoutId, binds its views, then hands it to initViews.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Read when the fragment is constructed, so Services.init must already have run by then.
     */
    protected Services services = Services.getInstance();
    private Unbinder unbinder;
    /**
     * Percent chance that the screen requests its banner; 0 requests none.
     */
    private int adsProbability = 0;

    protected abstract int getLayoutId();

    protected void initViews(View view) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews(view);
        AdView adView = view.findViewById(R.id.adverView);
        // randomNumber(100) yields 0..99, so 30 loads an ad in about 30 of 100 views, 0 loads none
        // and 100 loads one every time.
        if (adView != null && Utils.randomNumber(100) < adsProbability) {
            adView.loadAd(new AdRequest.Builder().build());
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void setAdsProbability(int percent) {
        adsProbability = percent;
    }

    /**
     * The cast requires the host to be a MainActivity; any other host throws ClassCastException.
     */
    public void showErrorDialog(String message) {
        ((MainActivity) getActivity()).showErrorDialog(message);
    }
}
