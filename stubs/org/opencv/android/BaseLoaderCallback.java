// Stand-in for OpenCV Android's org.opencv.android.BaseLoaderCallback (called members only). There is no OpenCV
// Manager here: a failed status is logged instead of shown in a dialog.
package org.opencv.android;

import android.content.Context;
import android.util.Log;

public abstract class BaseLoaderCallback implements LoaderCallbackInterface {
    protected Context mAppContext;

    public BaseLoaderCallback(Context AppContext) {
        mAppContext = AppContext;
    }

    @Override
    public void onManagerConnected(int status) {
        if (status != SUCCESS) Log.e("OpenCVLoader", "OpenCV could not be loaded, status " + status);
    }
}
