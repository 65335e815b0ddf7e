/*
 * Feeds raw touches on a GesturesSlidingView into its gesture fields. Down stores the start point
 * and counts taps, move stores the current point and sets dragging, and up calls resolveGesture
 * before clearing dragging. Two downs within 300 ms form a double tap, which dispatches event 4
 * unless a slide ended within the previous 300 ms.
 */
package com.talrirex.tatajia.view;

import android.view.MotionEvent;
import android.view.View;

class GestureTouchListener implements View.OnTouchListener {
    final GesturesSlidingView slidingView;

    GestureTouchListener(GesturesSlidingView view) {
        this.slidingView = view;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                this.slidingView.resolveGesture();
                // Cleared only after resolveGesture, so that call still sees the dragging value
                // set by any move.
                this.slidingView.dragging = false;
                break;
            case MotionEvent.ACTION_DOWN:
                this.slidingView.downY = event.getX();
                this.slidingView.downX = event.getY();
                this.slidingView.mode++;
                if (1 == this.slidingView.mode) {
                    this.slidingView.pressTime = System.currentTimeMillis();
                } else if (2 == this.slidingView.mode) {
                    this.slidingView.releaseTime = System.currentTimeMillis();
                    // Example: first down at t=1000 and second at t=1200 gives 200 < 300. Event 4
                    // fires if slideTime is before 900, and the counter resets either way. A
                    // second down after 300 ms or more becomes the first tap of a new pair.
                    if (this.slidingView.releaseTime - this.slidingView.pressTime < 300) {
                        if (this.slidingView.releaseTime - this.slidingView.slideTime > 300) {
                            this.slidingView.dispatchEvent(4);
                        }
                        this.slidingView.mode = 0;
                        this.slidingView.pressTime = 0;
                    } else {
                        this.slidingView.pressTime = this.slidingView.releaseTime;
                        this.slidingView.mode = 1;
                    }
                    this.slidingView.releaseTime = 0;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                this.slidingView.currentY = event.getX();
                this.slidingView.currentX = event.getY();
                this.slidingView.dragging = true;
                break;
            default:
                break;
        }
        // Consuming every event keeps the down, move and up events of each gesture coming to this
        // listener.
        return true;
    }
}
