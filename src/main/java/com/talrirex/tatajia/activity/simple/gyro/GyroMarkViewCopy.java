/*
 * Decodes a 200×200 grid of map bytes into ARGB pixels through a palette, remembers the first cell
 * flagged as a charger, and draws the grid under the zoom matrix. It also draws a charger icon and
 * a pulsing yellow robot dot. setData rebuilds the bitmap and calls updateCharge. The a callback
 * stores the displayed rect and matrix, and updateCharge uses both to place the charger and
 * compute its scale. onDraw redraws continuously for the pulse.
 */
package com.talrirex.tatajia.activity.simple.gyro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.chrisbanes.photoview.j;
import com.talrirex.tatajia.R;
import com.talrirex.tatajia.model.GyroBean;
import com.talrirex.tatajia.utils.Logger;

import java.nio.IntBuffer;

public class GyroMarkViewCopy extends View implements j {

    private final int size = 200;
    private Paint fillPaint = new Paint();
    private Paint bitmapPaint = new Paint();
    private float baseRadius, scaleRatio;
    private Bitmap mapBitmap;
    private Bitmap chargeBitmap;
    private RectF mapRect;

    private PointF robotScreen = new PointF();
    private PointF chargeScreen = new PointF();
    private Point robotPoint, chargePoint;
    private long pulsePeriod = 2000;

    private Matrix matrix = new Matrix();
    private float[] matrixValues = new float[9];
    private float scale = 1;

    public GyroMarkViewCopy(Context context) {
        super(context);
        init();
    }

    public GyroMarkViewCopy(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GyroMarkViewCopy(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        baseRadius = 2.0f;
        // Ratio of the grid size to the screen width. For example, on a 1080 px wide screen this
        // is 200 / 1080 ≈ 0.185.
        scaleRatio = size / (float) getResources().getDisplayMetrics().widthPixels;

        bitmapPaint.setAlpha(255);
        fillPaint.setColor(Color.RED);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        chargeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_map_charge);
    }

    /**
     * Reused on every setData. The palette is indexed with the low 7 bits, so it must hold at
     * least 128 entries.
     */
    private int[] pixels = new int[size * size];
    private int[] palette = GyroImageUtils.createColorLookup();


    public void setData(GyroBean gyroBean) {
        // Only a payload of exactly 40000 bytes is accepted. Anything else is ignored, and the
        // previous bitmap stays.
        if (gyroBean != null && gyroBean.getDatas() != null && gyroBean.getDatas().length == size * size) {
            byte[] datas = gyroBean.getDatas();
            robotPoint = gyroBean.getRobot();
            if (mapBitmap == null) {
                mapBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            for (int i = 0; i < datas.length; ++i) {
                pixels[i] = palette[datas[i] & 0x7f];
                // Bit 0x40 flags the charger cell. Only the first flagged cell is kept, and
                // chargePoint is never cleared, so it keeps its first value across calls. For
                // example, i = 4150 gives column 150, row 20.
                if (chargePoint == null && (datas[i] & 0x40) == 64) {
                    chargePoint = new Point();
                    chargePoint.set(i % size, i / size);
                }
            }
            mapBitmap.copyPixelsFromBuffer(IntBuffer.wrap(pixels));
            updateCharge();
            invalidate();
        }
    }

    private void updateCharge() {
        if (chargePoint != null && mapRect != null) {
            matrix.getValues(matrixValues);
            // Combines the current zoom with scaleRatio. onDraw applies the resulting scale to the
            // charger icon.
            scale = matrixValues[Matrix.MSCALE_X] * scaleRatio;
            GyroImageUtils.mapPointToRect(mapRect, size, size, chargePoint, chargeScreen, scale);
            Logger.logVerbose("scale:" + scale + " fCharge " + chargeScreen);
        }
    }

    @Override
    public void a(RectF rect, Matrix matrix) {
        if (mapRect == null) {
            mapRect = new RectF();
        }
        mapRect.set(rect);
        if (matrix != null && matrix.isIdentity()) {
            matrix = null;
        }
        // An identity matrix is treated as null, and set(null) resets the stored matrix to
        // identity.
        if ((matrix == null && !this.matrix.isIdentity()) || (matrix != null && !this.matrix.equals(matrix))) {
            this.matrix.set(matrix);
        }
        updateCharge();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a has supplied a rect and there is either a robot or a charger
        // position.
        if (mapRect == null || (robotPoint == null && chargePoint == null)) {
            return;
        }

        canvas.save();
        canvas.concat(matrix);

        // 先画背景
        canvas.drawBitmap(mapBitmap, 0, 0, bitmapPaint);
        canvas.restore();

        // 绘制的时候先覆盖充电桩图片
        if (chargePoint != null) {
            canvas.save();
            // The charger is drawn under this scale only, not under the full matrix.
            canvas.scale(scale, scale);
            drawCharge(canvas, chargeScreen);
            canvas.restore();
        }

        // 绘制位置
        if (robotPoint != null) {
            canvas.save();
            canvas.concat(matrix);
            // Adding 0.5 centres the dot in its grid cell. Because it is drawn under the matrix,
            // its radius of 2 grid units grows with zoom.
            robotScreen.set(robotPoint.x + 0.5f, robotPoint.y + 0.5f);
            drawPulse(canvas, robotScreen, Color.YELLOW);
            drawDot(canvas, robotScreen, Color.YELLOW);
            canvas.restore();
        }
        // Invalidating from onDraw keeps the view redrawing every frame, which animates the pulse.
        invalidate();
    }

    private float phase(long period) {
        return (System.currentTimeMillis() % period) / (float) period;
    }

    private float pulseScale(long period) {
        float value = phase(period);
        // Triangle wave: 1 at phase 0, 0 at mid-period.
        return Math.abs(1.0f - 2.0f * value);
    }

    // 绘制充电桩
    private void drawCharge(Canvas canvas, PointF point) {
        fillPaint.setAlpha(0xFF);
        canvas.drawBitmap(chargeBitmap,
                point.x - chargeBitmap.getWidth() / 2,
                point.y - chargeBitmap.getHeight() / 2,
                fillPaint);
    }

    private void drawDot(Canvas canvas, PointF point, int color) {
        fillPaint.setColor(color);
        canvas.drawCircle(point.x, point.y, baseRadius, fillPaint);
    }

    private void drawHalo(Canvas canvas, PointF point, int color) {
        fillPaint.setColor(color);
        fillPaint.setAlpha(120);
        canvas.drawCircle(point.x, point.y, 2.0f * baseRadius, fillPaint);
    }

    private void drawPulse(Canvas canvas, PointF point, int color) {
        float scale = pulseScale(pulsePeriod);
        fillPaint.setColor(color);
        fillPaint.setAlpha(120);
        // The halo radius swings between baseRadius and twice baseRadius.
        canvas.drawCircle(point.x, point.y, baseRadius + baseRadius * scale, fillPaint);
    }

    /** 扩散后淡出的光圈 */
    private void drawFade(Canvas canvas, PointF point, int color) {
        float frac = phase(pulsePeriod);
        if (frac >= 0.7f) {
            fillPaint.setColor(color);
            fillPaint.setAlpha((int) ((1.0f - frac) / 0.3f * 120.0f));
            canvas.drawCircle(point.x, point.y, 4.0f * baseRadius, fillPaint);
        } else {
            fillPaint.setColor(color);
            fillPaint.setAlpha(120);
            canvas.drawCircle(point.x, point.y, baseRadius + baseRadius * 3.0f * (frac / 0.7f), fillPaint);
        }
    }

}
