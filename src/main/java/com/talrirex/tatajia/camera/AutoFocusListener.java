/*
 * Keeps focus repeating: after every focus attempt, successful or not, it posts the preview's
 * focusRunnable to run one second later.
 */
package com.talrirex.tatajia.camera;

import android.hardware.Camera;

class AutoFocusListener implements Camera.AutoFocusCallback {

    final CameraPreview preview;
    AutoFocusListener(CameraPreview preview) {
        this.preview = preview;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        preview.postDelayed(preview.focusRunnable, 1000L);
    }
}
