/*
 * Copies the integer value of a running ValueAnimator into IndicatorView.step and invalidates the
 * view only when that value changes, so frames that repeat a value cause no redraw.
 */
package com.talrirex.tatajia.view;

import android.animation.ValueAnimator;

class IndicatorAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final IndicatorView indicatorView;

    IndicatorAnimatorListener(IndicatorView view) {
        this.indicatorView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int step = ((Integer) animation.getAnimatedValue()).intValue();
        if (step != this.indicatorView.step) {
            this.indicatorView.step = step;
            this.indicatorView.invalidate();
        }
    }
}
