package com.talrirex.tatajia.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Busy indicator of the title bar: a row of three dots; the dot at `step` is full white, the
 * others faint, and the step moves along while the view is shown.
 */
public class IndicatorView extends View {
    private static final int DOTS = 3;
    int step;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animate(isShown());
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        animate(isAttachedToWindow() && isShown());
    }

    @Override
    protected void onDetachedFromWindow() {
        animate(false);
        super.onDetachedFromWindow();
    }

    /** Runs the step animation only while the view is on screen. */
    private void animate(boolean run) {
        if (run && animator == null) {
            animator = ValueAnimator.ofInt(0, DOTS - 1);
            animator.setDuration(900);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(new IndicatorAnimatorListener(this));
            animator.start();
        } else if (!run && animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = (float) getWidth() / DOTS, r = Math.min(gap, getHeight()) / 2;
        for (int i = 0; i < DOTS; i++) {
            paint.setColor(i == step ? 0xFFFFFFFF : 0x66FFFFFF);
            canvas.drawCircle(gap * (i + 0.5f), getHeight() / 2f, r, paint);
        }
    }
}
