/*
 * Listener for a ConnectStateView's hide animation that sets the view to GONE when the animation
 * ends, so it stops taking up layout space.
 */
package com.talrirex.tatajia.view;

import android.view.View;
import android.view.animation.Animation;

class ConnectStateHideListener implements Animation.AnimationListener {
    final ConnectStateView connectStateView;

    ConnectStateHideListener(ConnectStateView view) {
        this.connectStateView = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.connectStateView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
