// Stand-in for PhotoView's attacher (PhotoViewAttacher) under the obfuscated name com.github.chrisbanes.photoview.q,
// called members only. The image is drawn with a base matrix that fits the drawable into the view and a zoom/pan
// matrix on top; pinch zooms within the scale levels, a drag pans, the image is kept on screen, and every change
// goes to the j listener.
package com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class q implements View.OnTouchListener {
    private final ImageView view;
    private final Matrix base = new Matrix(), supp = new Matrix(), draw = new Matrix();
    private final float[] values = new float[9];
    private float min = 1f, mid = 1.75f, max = 3f;
    private boolean zoomable = true;
    private j matrixListener;
    private l tapListener;
    private Point anchor;
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaler;
    private final GestureDetector.SimpleOnGestureListener defaultGestures = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
            if (!scaler.isInProgress()) a(-dx, -dy);
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (tapListener != null) tapListener.a(view, e.getX(), e.getY());
            return true;
        }

        /** Steps through the scale levels around the tap: below mid goes to mid, below max to max, else min. */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            float s = scale(), to = s < mid ? mid : s < max ? max : min;
            supp.postScale(to / s, to / s, e.getX(), e.getY());
            apply();
            return true;
        }
    };

    q(ImageView view) {
        this.view = view;
        view.setOnTouchListener(this);
        gestures = new GestureDetector(view.getContext(), defaultGestures);
        scaler = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float s = scale(), to = Math.max(Math.min(s * d.getScaleFactor(), max), Math.min(min, s));
                supp.postScale(to / s, to / s, d.getFocusX(), d.getFocusY());
                apply();
                return true;
            }
        });
    }

    /** Sets the view-tap listener (null: none). */
    public void a(l listener) {
        tapListener = listener;
    }

    /** Sets the double-tap handling (null: step through the scale levels). */
    public void a(GestureDetector.OnDoubleTapListener listener) {
        gestures.setOnDoubleTapListener(listener != null ? listener : defaultGestures);
    }

    public void a(j listener) {
        matrixListener = listener;
    }

    /** Sets the minimum, medium and maximum scale. */
    public void a(float minimum, float medium, float maximum) {
        min = minimum;
        mid = medium;
        max = maximum;
    }

    /** Sets the point (drawable pixels) that b() places; null or (0, 0) means the drawable centre. */
    public void a(Point point) {
        anchor = point;
    }

    /** Pans by dx, dy view pixels. */
    public void a(float dx, float dy) {
        supp.postTranslate(dx, dy);
        apply();
    }

    /** Edit mode of the map screen: any mode but 0 stops zoom and pan gestures. */
    public void a(int editMode) {
        zoomable = editMode == 0;
    }

    /** Zooms so the rectangle (fractions of the drawable, left/top to right/bottom) fills the view, centred;
     *  an empty rectangle (end not after start) goes back to the fitted view. */
    public void a(float x1, float y1, float x2, float y2) {
        Drawable d = view.getDrawable();
        if (d == null) return;
        if (x2 <= x1 || y2 <= y1) {
            h();
            return;
        }
        RectF r = new RectF(x1 * d.getIntrinsicWidth(), y1 * d.getIntrinsicHeight(),
                x2 * d.getIntrinsicWidth(), y2 * d.getIntrinsicHeight());
        base.mapRect(r);
        float s = Math.min(max, Math.min(width() / r.width(), height() / r.height()));
        supp.setScale(s, s);
        supp.postTranslate(width() / 2 - s * r.centerX(), height() / 2 - s * r.centerY());
        apply();
    }

    /** Minimum scale. */
    public float d() {
        return min;
    }

    /** Sets the scale and puts the anchor point (see a(Point)) at fx, fy (fractions of the view). */
    public void b(float scale, float fx, float fy) {
        Drawable d = view.getDrawable();
        if (d == null) return;
        float[] p = anchor != null && (anchor.x != 0 || anchor.y != 0) ? new float[]{anchor.x, anchor.y}
                : new float[]{d.getIntrinsicWidth() / 2f, d.getIntrinsicHeight() / 2f};
        base.mapPoints(p);
        supp.setScale(scale, scale);
        supp.postTranslate(fx * width() - scale * p[0], fy * height() - scale * p[1]);
        apply();
    }

    /** Back to the fitted view: zoom and pan cleared. */
    public void h() {
        supp.reset();
        apply();
    }

    /** Refits a new image: the base matrix is worked out again and zoom and pan are cleared. */
    public void j() {
        supp.reset();
        fit();
    }

    /** Works out the base matrix (drawable fitted and centred in the view), keeping zoom and pan. */
    void fit() {
        Drawable d = view.getDrawable();
        base.reset();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && width() > 0 && height() > 0)
            base.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, width(), height()), Matrix.ScaleToFit.CENTER);
        apply();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!zoomable || view.getDrawable() == null) return false;
        scaler.onTouchEvent(event);
        gestures.onTouchEvent(event);
        return true;
    }

    private float scale() {
        supp.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private float width() {
        return view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
    }

    private float height() {
        return view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
    }

    private RectF displayRect() {
        Drawable d = view.getDrawable();
        if (d == null) return null;
        draw.set(base);
        draw.postConcat(supp);
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        draw.mapRect(r);
        return r;
    }

    /** Keeps the image on screen (centred where smaller than the view), then shows the matrix and reports it. */
    private void apply() {
        RectF r = displayRect();
        if (r != null && width() > 0 && height() > 0) {
            float dx = r.width() <= width() ? (width() - r.width()) / 2 - r.left
                    : r.left > 0 ? -r.left : r.right < width() ? width() - r.right : 0;
            float dy = r.height() <= height() ? (height() - r.height()) / 2 - r.top
                    : r.top > 0 ? -r.top : r.bottom < height() ? height() - r.bottom : 0;
            supp.postTranslate(dx, dy);
            r = displayRect();
        }
        draw.set(base);
        draw.postConcat(supp);
        view.setImageMatrix(draw);
        if (matrixListener != null && r != null) matrixListener.a(r, new Matrix(draw));
    }
}
