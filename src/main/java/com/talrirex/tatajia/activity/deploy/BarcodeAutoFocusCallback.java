/*
 * Restarts scanning after each autofocus attempt: whether focus succeeded or not, it schedules the
 * activity's scanRunnable on its handler 1.3 seconds later.
 */
package com.talrirex.tatajia.activity.deploy;

import android.hardware.Camera;

class BarcodeAutoFocusCallback implements Camera.AutoFocusCallback {

    final BarcodeScan3Activity activity;

    BarcodeAutoFocusCallback(BarcodeScan3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        this.activity.handler.postDelayed(this.activity.scanRunnable, 1300L);
    }
}
