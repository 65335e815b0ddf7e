/*
 * Turns touch gestures on VisualGraphicsView into shape edits by writing the start point, end
 * point and drawing flag straight into the view's fields. Down records the start, move updates the
 * preview, up commits through commitShape, and cancel only clears the preview.
 */
package com.talrirex.tatajia.activity.simple.visual;

import android.view.MotionEvent;
import android.view.View;

class VisualTouchListener implements View.OnTouchListener {
    final VisualGraphicsView view;

    VisualTouchListener(VisualGraphicsView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                if (view.onMapTouchListener != null) {
                    view.onMapTouchListener.onAction();
                }

                // 模式为空的，不处理
                if (view.operatingMode == ShapeConfig.MODE_IDLE) return false;

                view.drawing = false; // 还未拖动

                view.startX = (int) Math.rint(event.getX());
                view.startY = (int) Math.rint(event.getY());
                view.convertStart();

                // 既未按到矩形的角也未按到线上时，不处理
                if (view.operatingMode == 3 &&
                        !GeometryUtils.isNearAnyCorner(view.startX, view.startY, view.rects, view.crossBitmap.getWidth()) &&
                        !GeometryUtils.isNearAnyShape(view.startX, view.startY, view.lines)
                ) {
                    return false;
                }

                break;

            case MotionEvent.ACTION_MOVE:
                view.endX = (int) Math.rint(event.getX());
                view.endY = (int) Math.rint(event.getY());
                view.drawing = true;
                view.convertEnd();
                view.invalidate();

                break;

            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture commits nothing; only the preview is cleared.
                view.drawing = false;
                view.invalidate();
                break;

            case MotionEvent.ACTION_UP: // 松手确定形状
                view.commitShape();
                view.drawing = false;
                break;
        }
        return true;
    }
}
