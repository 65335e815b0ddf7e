/*
 * Reacts to the hint's fade-out: it marks the view as touched while the fade runs, then hides the
 * view, clears the flag and notifies the view's optional end listener.
 */
package com.talrirex.tatajia.activity.simple.visual;

import android.view.View;
import android.view.animation.Animation;

class LaserHintFadeListener implements Animation.AnimationListener {
    final LaserHintFadeRunnable runnable;

    LaserHintFadeListener(LaserHintFadeRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        runnable.view.isTouched = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Hiding comes before the callback, so the end listener already sees the view as GONE.
        runnable.view.setVisibility(View.GONE);
        runnable.view.isTouched = false;
        if (runnable.view.animationEndListener != null) {
            runnable.view.animationEndListener.onAnimationEnd();
        }
    }
}
