/*
 * Tracks whether a LaserHintView animation is running, setting its isAnimating flag when one
 * starts and clearing it when one ends.
 */
package com.talrirex.tatajia.activity.simple.visual;

import android.view.animation.Animation;

class LaserHintAnimationListener implements Animation.AnimationListener {

    final LaserHintView view;

    LaserHintAnimationListener(LaserHintView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Detaches the finished animation from the view before the flag drops.
        view.clearAnimation();
        view.isAnimating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.isAnimating = true;
    }
}
