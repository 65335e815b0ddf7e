package com.talrirex.tatajia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Touch pad that turns a one-finger slide into up/down/left/right and two quick taps into a double
 * tap, and reports them to its listener. GestureTouchListener fills the coordinates with x and y
 * crossed, so the directions are those of the pad turned by a quarter.
 */
public class GesturesSlidingView extends View {
    public static final int SLIDE_UP = 0, SLIDE_DOWN = 1, SLIDE_LEFT = 2, SLIDE_RIGHT = 3, DOUBLE_TAP = 4;
    float downX, downY, currentX, currentY;
    int mode;
    long pressTime, releaseTime, slideTime;
    boolean dragging;
    private OnGestureListener listener;

    public GesturesSlidingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(new GestureTouchListener(this));
    }

    public void setOnGestureListener(OnGestureListener listener) { this.listener = listener; }

    /** On release after a drag of at least 30 dp: reports the main direction of the drag. */
    void resolveGesture() {
        float dx = currentX - downX, dy = currentY - downY;
        if (!dragging || Math.max(Math.abs(dx), Math.abs(dy)) < 30 * getResources().getDisplayMetrics().density) return;
        slideTime = System.currentTimeMillis();
        mode = 0;
        dispatchEvent(Math.abs(dx) > Math.abs(dy) ? (dx < 0 ? SLIDE_LEFT : SLIDE_RIGHT) : (dy < 0 ? SLIDE_UP : SLIDE_DOWN));
    }

    void dispatchEvent(int gesture) {
        if (listener != null) listener.onGesture(gesture);
    }

    public interface OnGestureListener {
        void onGesture(int gesture);
    }
}
