// Stand-in for OpenCV Android's org.opencv.android.OpenCVLoader (called members only), handing on to
// org.openpnp:opencv: the natives bundled in that jar are loaded with nu.pattern.OpenCV.loadLocally().
// initAsync loads the same way and reports to the callback at once.
package org.opencv.android;

import android.content.Context;
import android.util.Log;

public class OpenCVLoader {
    public static final String OPENCV_VERSION_3_2_0 = "3.2.0";
    private static boolean loaded;

    public static synchronized boolean initDebug() {
        if (!loaded) {
            try {
                nu.pattern.OpenCV.loadLocally();
                loaded = true;
            } catch (Throwable e) {
                Log.e("OpenCVLoader", "loading OpenCV natives failed", e);
            }
        }
        return loaded;
    }

    public static boolean initAsync(String version, Context appContext, LoaderCallbackInterface callback) {
        boolean ok = initDebug();
        callback.onManagerConnected(ok ? LoaderCallbackInterface.SUCCESS : LoaderCallbackInterface.INIT_FAILED);
        return ok;
    }
}
