/*
 * Animates a ring that expands and fades, restarting every 2000 ms. start records a start time,
 * and onDraw then redraws every frame while that time is nonzero. Within each cycle, the radius
 * grows from innerRadius to outerRadius while the alpha falls from about half opacity to zero.
 * stop resets the start time to 0, which ends drawing.
 */
package com.talrirex.tatajia.activity.simple.gyro;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;

import com.talrirex.tatajia.R;

public class GyroWaterView extends View {

    private float innerRadius;
    private float outerRadius;
    private float radiusRange;
    private float strokeWidth;

    private final Paint ringPaint = new Paint();

    private long startTime = 0;
    private boolean running = false;

    @Override
    protected void onDraw(Canvas canvas) {
        // A startTime of 0 means stopped.
        if (startTime != 0) {
            float value = progress();
            // At progress 0 the alpha is 50 * 255 / 100 = 127. At 0.5 it is 63, and it approaches
            // 0 at the end of the cycle.
            ringPaint.setAlpha((int) ((1.0f - value) * 50 * 0xFF / 100));
            // For example, with density 2 and the default sizes, the radius runs from 52 px toward
            // 70 px.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, value * radiusRange + innerRadius, ringPaint);
            invalidate();
        }
    }

    private float density;

    public GyroWaterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public GyroWaterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        density = getResources().getDisplayMetrics().density;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GyroWaterView);
        // Attribute index 1 is the starting diameter in dp, defaulting to 52. Index 0 is the
        // largest diameter, defaulting to 72.
        int ringSize = typedArray.getInteger(1, 0x34);
        int maxSize = typedArray.getInteger(0, 0x48);

        strokeWidth = 1.0f * density;
        innerRadius = ringSize * density / 2 ;
        // Subtracting the stroke width keeps the stroked ring within the largest diameter.
        outerRadius = maxSize * density / 2 - strokeWidth;
        radiusRange = outerRadius - innerRadius;
        ringPaint.setColor(0xFFDED9D6);
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        typedArray.recycle();
    }

    private float progress() {
        // Returns the position within the current 2000 ms cycle, from 0 up to just below 1.
        return ((System.currentTimeMillis() - startTime) % 2000) / 2000.0f;
    }

    public void start() {
        startTime = System.currentTimeMillis();
        running = true;
        invalidate();
    }

    public void stop() {
        startTime = 0;
        running = false;
        invalidate();
    }

    /** 动画是否在运行 */
    public boolean isRunning() {
        return running;
    }

    public void setColor(@ColorInt int color) {
        // This also replaces the alpha, but onDraw sets the alpha again on every frame.
        ringPaint.setColor(color);
    }

}
