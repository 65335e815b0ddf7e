/*
 * Closes the hint when a finger lifts over its close control; every touch event is consumed, and a
 * release over that control schedules the view's hide runnable.
 */
package com.talrirex.tatajia.activity.simple.visual;

import android.view.MotionEvent;
import android.view.View;

class LaserHintTouchListener implements View.OnTouchListener {
    final LaserHintView view;

    LaserHintTouchListener(LaserHintView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View view0, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                // Only the horizontal position is tested, strictly between crossView's left and
                // right edges; y is not checked.
                if (motionEvent.getX() > view.crossView.getLeft() && motionEvent.getX() < view.crossView.getRight()) {
                    // Removing before posting leaves at most one queued run of the hide runnable.
                    view.handler.removeCallbacks(view.hideRunnable);
                    view.handler.post(view.hideRunnable);
                }
            default:
                break;
        }
        //表示此事件已经处理完毕不需要在传递了
        return true;
    }
}
