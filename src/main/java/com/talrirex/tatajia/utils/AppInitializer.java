package com.talrirex.tatajia.utils;

import android.app.Application;

import com.talrirex.tatajia.configs.ForegroundTracker;

/**
 * First start-up step of the application: registers the activity lifecycle tracker.
 */
public class AppInitializer {
    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new ForegroundTracker());
    }
}
