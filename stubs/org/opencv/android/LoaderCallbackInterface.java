// Stand-in for OpenCV Android's org.opencv.android.LoaderCallbackInterface (called members only); the library itself
// comes from org.openpnp:opencv.
package org.opencv.android;

public interface LoaderCallbackInterface {
    int SUCCESS = 0;
    int INIT_FAILED = 0xff;

    void onManagerConnected(int status);
}
