package com.talrirex.tatajia.activity.simple.visual;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drives LaserGraphicsView's touch state by writing its fields directly.
 */
class LaserGraphicsTouchListener implements View.OnTouchListener {

    final LaserGraphicsView view;

    LaserGraphicsTouchListener(LaserGraphicsView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View view0, MotionEvent motionEvent) {

        switch (motionEvent.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // The action listener is told on every down, even when nothing is drawn.
                if (view.actionListener != null) {
                    view.actionListener.onAction();
                }
                // Returning false on down in mode 0 means move and up are never delivered.
                if (view.mode == 0) {
                    return false;
                }
                view.pressed = false;
                view.downX = (int) Math.rint(motionEvent.getX());
                view.downY = (int) Math.rint(motionEvent.getY());
                view.convertDownToMap();
                // the touch is left to other handlers
                if (view.handleTouchDown()) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:

                view.curX = (int) Math.rint(motionEvent.getX());
                view.curY = (int) Math.rint(motionEvent.getY());
                view.pressed = true;
                view.convertCurrentToMap();
                view.invalidate();

                break;


            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture commits nothing; it only resets the touch state.
                view.pressed = false;
                view.iaEditMode = LaserGraphicsView.EditMode.Normal;
                view.rectEditMode = LaserGraphicsView.EditMode.Normal;
                view.invalidate();
                break;
            case MotionEvent.ACTION_UP:

                view.handleTouchUp();
                view.pressed = false;
                // Every gesture ends with both edit modes back to Normal.
                view.iaEditMode = LaserGraphicsView.EditMode.Normal;
                view.rectEditMode = LaserGraphicsView.EditMode.Normal;

                break;


        }
        return true;
    }
}
