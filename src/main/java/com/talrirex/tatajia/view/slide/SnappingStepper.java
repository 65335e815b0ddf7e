/*
 * Lays a 40 dp round thumb over a full-size ProgressArrowView and moves it by translation only, so
 * that every position change goes through moveThumb and the track is told the thumb's left offset
 * and width. A drag follows the finger and is clamped to [0, slideRange]. On release or cancel the
 * thumb snaps to the nearest of five evenly spaced values through applyValue, and the listener
 * hears start, progress and end. slideRange is never assigned in this class. While it is 0, every
 * value maps to translation 0 and progress reads 0.
 */
package com.talrirex.tatajia.view.slide;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stepper: a round thumb slides over an arrow track (ProgressArrowView follows it) and snaps to one
 * of `steps` values on release; OnSlideListener hears the start, the progress (0..1) and the end.
 */
public class SnappingStepper extends FrameLayout {
    final StepperHandler layoutHandler = new StepperHandler(this);
    final View thumbView;
    /**
     * Largest thumb translation in px. Value v sits at v * slideRange / (steps - 1).
     */
    int slideRange;
    int currentValue;
    /**
     * Five steps, so currentValue ranges over 0..4.
     */
    private final int steps = 5;
    private final ProgressArrowView trackView;
    private OnSlideListener slideListener;
    private float downX;
    /**
     * The finger's x and the thumb's translation at ACTION_DOWN, so that a drag moves the thumb
     * relative to where it already was.
     */
    private int downLeft;

    public SnappingStepper(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackView = new ProgressArrowView(context);
        addView(trackView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        GradientDrawable thumb = new GradientDrawable();
        thumb.setShape(GradientDrawable.OVAL);
        thumb.setColor(0xFFFFFFFF);
        thumb.setStroke(2, 0xFFCCCCCC);
        thumbView = new View(context);
        thumbView.setBackground(thumb);
        // 40 dp in px, for example 80 px at density 2.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        addView(thumbView, new LayoutParams(size, size, Gravity.CENTER_VERTICAL));
    }

    public void setOnSlideListener(OnSlideListener listener) { slideListener = listener; }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The runnable is posted only when the bounds changed, so it runs after this layout pass
        // has finished.
        if (changed) post(new SendMessageRunnable(this));
    }

    void applyValue(int value) {
        // Clamps out-of-range input, for example 7 gives 4 and -1 gives 0.
        currentValue = Math.max(0, Math.min(steps - 1, value));
        // Multiplies before dividing to keep integer precision: with slideRange 400, value 3 gives
        // 3 * 400 / 4 = 300.
        moveThumb(steps > 1 ? currentValue * slideRange / (steps - 1) : 0);
    }

    private void moveThumb(int left) {
        thumbView.setTranslationX(left);
        trackView.updatePosition(left, thumbView.getWidth());
    }

    private double progress() {
        // The guard keeps a zero range from yielding NaN.
        return slideRange > 0 ? thumbView.getTranslationX() / slideRange : 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downLeft = (int) thumbView.getTranslationX();
                if (slideListener != null) slideListener.onSlideStart(this);
                // Returning true on DOWN claims the gesture, so MOVE and UP reach this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                // With downLeft 100 and the finger 150 px to the left, 100 - 150 clamps to 0.
                moveThumb(Math.max(0, Math.min(slideRange, downLeft + (int) (event.getX() - downX))));
                if (slideListener != null) slideListener.onSlideProgress(this, progress());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snap: progress 0.6 times 4 is 2.4, which rounds to 2, which is 200 px with a
                // range of 400. onSlideEnd then reports the snapped progress, here 0.5.
                applyValue((int) Math.round(progress() * (steps - 1)));
                if (slideListener != null) slideListener.onSlideEnd(this, progress());
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
