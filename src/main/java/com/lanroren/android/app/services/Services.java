/*
 * Process-wide holder that init builds from the application context. The Prefs, ServerApi and
 * ImageLoader it creates therefore hold that context rather than an activity. getInstance returns
 * null until init has run, and each call to init replaces all three services.
 */
package com.lanroren.android.app.services;

import android.content.Context;

import com.lanroren.android.app.R;

/**
 * Holds the app's services, built from the application context by App.onCreate.
 */
public class Services {

    private static Services instance;

    private final Prefs prefs;
    private final ServerApi api;
    private final ImageLoader imageLoader;

    private Services(Context context) {
        prefs = new Prefs(context);
        api = new ServerApi(context.getString(R.string.server_url));
        imageLoader = new ImageLoader(context);
    }

    public static void init(Context context) {
        instance = new Services(context.getApplicationContext());
    }

    public static Services getInstance() {
        return instance;
    }

    public Prefs prefs() {
        return prefs;
    }

    public ServerApi api() {
        return api;
    }

    public ImageLoader imageLoader() {
        return imageLoader;
    }
}
