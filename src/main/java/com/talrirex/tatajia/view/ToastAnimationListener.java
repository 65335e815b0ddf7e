/*
 * Listener for a BottomToastView's hide animation. When the animation ends it clears the shown
 * flag and sets the view to GONE, so a later ToastHideTask finds the toast already hidden and does
 * nothing.
 */
package com.talrirex.tatajia.view;

import android.view.View;
import android.view.animation.Animation;

class ToastAnimationListener implements Animation.AnimationListener {
    final BottomToastView toastView;

    ToastAnimationListener(BottomToastView view) {
        this.toastView = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.toastView.shown = false;
        this.toastView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
