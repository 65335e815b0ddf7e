/*
 * Listener for a ConnectStateView's show animation that sets the view's shown flag when the
 * animation starts rather than when it ends, so the flag is already true while the view animates
 * in.
 */
package com.talrirex.tatajia.view;

import android.view.animation.Animation;

class ConnectStateShowListener implements Animation.AnimationListener {
    final ConnectStateView connectStateView;

    ConnectStateShowListener(ConnectStateView view) {
        this.connectStateView = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.connectStateView.shown = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
