/*
 * Animation listener that, once an animation ends, passes its stored view to
 * RobotUtils.hideViewWithAnimation; start and repeat events do nothing.
 */
package com.talrirex.tatajia.utils;

import android.view.View;
import android.view.animation.Animation;

final class HideOnEndListener implements Animation.AnimationListener {
    final View view;

    HideOnEndListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        RobotUtils.hideViewWithAnimation(view);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
