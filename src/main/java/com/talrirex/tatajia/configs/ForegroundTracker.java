/*
 * Counts activity resumes against pauses, and starts against stops. At each pause and stop it
 * logs, under tag "test", whether the app is in the foreground or visible.
 */
package com.talrirex.tatajia.configs;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    private int resumeCount;
    private int pauseCount;

    private int startCount;
    private int stopCount;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumeCount++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        pauseCount++;

        // Example: one activity resumed and then paused gives 1 against 1, so false is logged. If
        // a second activity resumed before the first paused, 2 against 1 logs true.
        Log.w("test", "application is in foreground: " + (resumeCount > pauseCount));
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        startCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        stopCount++;

        Log.w("test", "application is visible: " + (startCount > stopCount));
    }
}
