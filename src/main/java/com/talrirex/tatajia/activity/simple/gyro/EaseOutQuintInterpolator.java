/*
 * Eases animation progress as (p - 1)^5 + 1, fast at first and slow at the end; 0.5 maps to
 * 0.96875.
 */
package com.talrirex.tatajia.activity.simple.gyro;

import android.view.animation.Interpolator;

final class EaseOutQuintInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float p) {
        float f = p - 1.0F;
        return f * f * f * f * f + 1.0F;
    }
}
