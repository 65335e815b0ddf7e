/*
 * Runnable that asks the activity's camera to autofocus with the activity's autofocus callback,
 * but only while its previewing flag is set.
 */
package com.talrirex.tatajia.activity.deploy;

/**
 * 预览中时触发相机自动对焦
 */
class AutoFocusTask implements Runnable {
    final BarcodeScan3Activity activity;

    AutoFocusTask(BarcodeScan3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.previewing) {
            // Any exception from autoFocus is swallowed, so a run never throws.
            try {
                activity.camera.autoFocus(activity.autoFocusCallback);
            } catch (Exception e) {
            }
        }
    }
}
