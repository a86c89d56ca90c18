package com.lanroren.android.app;

import android.app.Application;

import com.lanroren.android.app.services.Services;

/**
 * The application: hands its context to the services.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Services.init(this);
    }
}
