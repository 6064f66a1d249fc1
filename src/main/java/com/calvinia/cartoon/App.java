package com.calvinia.cartoon;

import android.app.Application;
import android.content.Context;

import ui.dialog.lifecycle.ActivityTracker;

/**
 * The Application: keeps the instance and its context for the classes that read them statically.
 */
public class App extends Application {
    public static App instance;
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        org.litepal.LitePal.initialize(this);
        registerActivityLifecycleCallbacks(ActivityTracker.instance);
    }
}
