/*
 * One-shot pre-draw hook for the visual robot screen: on the first pre-draw of gyroView it calls
 * photoAttacher.b and then unregisters itself.
 */
package com.talrirex.tatajia.activity.simple;

import android.view.ViewTreeObserver;

class CenterOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    VisualRobotActivity activity;

    CenterOnPreDrawListener(VisualRobotActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        // 放置中间
        activity.photoAttacher.b(activity.photoAttacher.d(), 0.5f, 0.5f);
        // Removing itself here keeps the call to a single run rather than one on every frame.
        activity.gyroView.getViewTreeObserver().removeOnPreDrawListener(this);
        // Returning false cancels this drawing pass.
        return false;
    }
}
