/*
 * Starts another autofocus pass with the preview's current callback; together with
 * AutoFocusListener this repeats about once a second.
 */
package com.talrirex.tatajia.camera;

class FocusRunnable implements Runnable {

    final CameraPreview preview;
    FocusRunnable(CameraPreview preview) {
        this.preview = preview;
    }

    @Override
    public void run() {
        preview.camera.autoFocus(preview.autoFocusCallback);
    }
}
