/*
 * When run, usually from the view's handler, fades the hint view out; LaserHintFadeListener hides
 * the view once the fade ends.
 */
package com.talrirex.tatajia.activity.simple.visual;

import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;

class LaserHintFadeRunnable implements Runnable {
    final LaserHintView view;

    LaserHintFadeRunnable(LaserHintView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Alpha goes from fully opaque (1) to invisible (0) over 400 ms.
        AlphaAnimation  alphaAnimation = new AlphaAnimation(1F, 0F);
        alphaAnimation.setDuration(400);

        AnimationSet  animationSet = new AnimationSet(true);
        animationSet.addAnimation(alphaAnimation);
        view.startAnimation(animationSet);
        animationSet.setAnimationListener(new LaserHintFadeListener(this));
    }
}
