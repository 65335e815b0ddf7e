/*
 * Shows a looping 80 dp animation centred in a cover view. The constructor loads the animation;
 * onAttachedToWindow posts a LoadingRunnable only when the view is visible; hide cancels the
 * animation and collapses the view with GONE.
 */
package com.talrirex.tatajia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Page-loading cover: the looping "loading.json" animation in the middle, started once attached,
 * until hide() removes the cover.
 */
public class LayoutLoadingView extends FrameLayout {
    private final LottieAnimationView animationView;

    public LayoutLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animationView = new LottieAnimationView(context);
        // 80 dp converted to pixels, so at density 2.0 the animation is 160 px square.
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        addView(animationView, new LayoutParams(size, size, Gravity.CENTER));
        animationView.setAnimation("loading.json");
        animationView.loop(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The LoadingRunnable is posted, not run now, and only when the cover is visible at attach
        // time.
        if (getVisibility() == VISIBLE) post(new LoadingRunnable(this));
    }

    void startLoading() {
        animationView.playAnimation();
    }

    public void hide() {
        animationView.cancelAnimation();
        setVisibility(GONE);
    }
}
