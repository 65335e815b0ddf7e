/*
 * Clears PwdCodeActivity's code view when the shake animation ends; start and repeat do nothing.
 */
package com.talrirex.tatajia.activity;

import android.view.animation.Animation;

class ShakeAnimationListener implements Animation.AnimationListener {
    final PwdCodeActivity activity;

    ShakeAnimationListener(PwdCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.codeView.clearAll();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
