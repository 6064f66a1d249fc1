package com.calvinia.cartoon;

import android.app.Application;
import android.content.Context;

import app.crash.CrashConfig;
import app.crash.CrashReporter;
import app.crash.handler.DefaultCrashHandler;
import config.crypto.CryptoConfig;
import ui.dialog.lifecycle.ActivityTracker;

/**
 * The Application: keeps the instance and its context for the classes that read them statically,
 * installs the crash handler (reports through CrashReporter, then exits) and loads OpenCV's natives.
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
        CrashConfig.handler = error -> { };
        Thread.setDefaultUncaughtExceptionHandler(DefaultCrashHandler.INSTANCE);
        CryptoConfig.crashListener = CrashReporter.instance;
        nu.pattern.OpenCV.loadLocally();
    }
}
