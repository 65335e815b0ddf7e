package com.talrirex.tatajia.utils;

import android.graphics.Point;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.github.chrisbanes.photoview.q;
import com.talrirex.tatajia.activity.simple.visual.VisualMarkView;

/**
 * Double tap on the map: zooms in centred on the robot's first path point, a second double tap
 * returns to the fitted view.
 */
public class CenterZoomTapListener implements GestureDetector.OnDoubleTapListener {
    private final q attacher;
    private final VisualMarkView markView;
    private boolean zoomed;

    public CenterZoomTapListener(q attacher, VisualMarkView markView) {
        this.attacher = attacher;
        this.markView = markView;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (zoomed) {
            attacher.h();
        } else {
            Point first = markView.getFirstPoint();
            attacher.a(first);
            attacher.b(attacher.d() * 2, 0.5f, 0.5f);
        }
        zoomed = !zoomed;
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
}
