/*
 * Loader callback that OpenCvProcessor hands to OpenCV initialisation; success needs no extra
 * action, and every other status goes to BaseLoaderCallback's default handling.
 */
package com.talrirex.tatajia.image;

import android.content.Context;

import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.LoaderCallbackInterface;

class OpenCvLoaderCallback extends BaseLoaderCallback {

    final OpenCvProcessor owner;

    OpenCvLoaderCallback(OpenCvProcessor owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onManagerConnected(int status) {
        switch (status) {
            // OpenCvProcessor also calls this directly with SUCCESS when the bundled native
            // libraries load.
            case LoaderCallbackInterface.SUCCESS: {
                break;
            }
            default: {
                super.onManagerConnected(status);
                break;
            }
        }

    }

}
