/*
 * Draws a grey 2 dp stroke arc whose sweep is proportional to progress over max. setMax and
 * setProgress each trigger a redraw.
 */
package com.talrirex.tatajia.view.pullview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Ring that fills clockwise from the top as progress goes from 0 to max (the pull distance). */
public class CircleProgressBarView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100, progress;

    public CircleProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFF999999);
    }

    /**
     * Max is kept at 1 or more, so onDraw never divides by zero.
     */
    public void setMax(int max) { this.max = Math.max(1, max); invalidate(); }

    public void setProgress(int progress) { this.progress = progress; invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by the stroke width, so the ring is not clipped at the view edges.
        float inset = paint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // The arc starts at -90 degrees (12 o'clock) and progress above max is capped; progress 50
        // of max 200 sweeps 90 degrees.
        canvas.drawArc(oval, -90, 360f * Math.min(progress, max) / max, false, paint);
    }
}
