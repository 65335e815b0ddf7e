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
                // Returning false on down with no items means move and up are never delivered.
                if (view.itemCount == 0) {
                    return false;
                }
                view.isMoving = false;
                view.downX = (int) Math.rint(motionEvent.getX());
                view.downY = (int) Math.rint(motionEvent.getY());
                view.onTouchDown();
                // the touch is left to other handlers
                if (view.shouldPassTouch()) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:

                view.moveX = (int) Math.rint(motionEvent.getX());
                view.moveY = (int) Math.rint(motionEvent.getY());
                view.isMoving = true;
                view.onTouchMove();
                view.invalidate();

                break;


            case MotionEvent.ACTION_UP:

                view.onTouchUp();
                view.isMoving = false;
                // Every gesture ends in Normal mode, including any pending mode.
                view.editMode = LaserGraphicsView.EditMode.Normal;
                view.pendingMode = LaserGraphicsView.EditMode.Normal;

                break;


        }
        return true;
    }
}
