/*
 * Draws a recorded track, its outline, a mark and status icons over a zoomable photo. Track bytes
 * from ItemInfo or GyroBean are mirrored (255 minus the value) and scaled by proportion into a
 * 2048-pixel square mask. A copy of the mask, outlined by OpenCvProcessor when drawBorder is set,
 * becomes contoursBitmap. setBoundsAndMatrix supplies the photo's shown rectangle and matrix:
 * onDraw draws mask-space layers under that matrix, and refreshOverlay turns mark positions into
 * view pixels. The mark pulses because onDraw keeps invalidating while a mark is shown.
 */
package com.talrirex.tatajia.activity.simple.visual;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;
import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.simple.gyro.GyroImageUtils;
import com.talrirex.tatajia.image.OpenCvProcessor;
import com.talrirex.tatajia.model.GyroBean;

import java.util.List;

public class VisualMarkView extends PhotoView {

    public final static int OPAQUE_ALPHA = 255;
    /**
     * Side of the square mask in pixels; byte coordinates scaled by proportion reach at most 255 *
     * 8 = 2040, inside it.
     */
    private final int maskSize = 2048;
    /**
     * Alpha of the pulsing halo behind the mark dot, 102 of 255, or 40 percent.
     */
    private final int pulseAlpha = 102;

    private Paint fillPaint = new Paint();
    private Paint linePaint = new Paint();
    private Paint whitePaint = new Paint();
    private Paint dashPaint = new Paint();
    private Paint ringPaint = new Paint();

    private Bitmap positionBitmap;
    private Bitmap chargeBitmap;
    private RectF imageBounds;

    private float dotRadius;
    private float labelOffset;

    /**
     * Mark position in mask pixels; null means no mark is drawn, and onDraw's redraw loop for the
     * mark stops.
     */
    private Point markPoint;
    private PointF markCenter = new PointF();
    private PointF tempPoint = new PointF();
    /**
     * Position icon location in mask pixels; refreshOverlay maps it into positionCenter.
     */
    private Point positionPoint;
    private PointF positionCenter = new PointF();
    private long pulsePeriod = 2000;

    /**
     * When true, the track copy goes through OpenCvProcessor before display; every constructor
     * sets it to true.
     */
    private boolean drawBorder;
    /**
     * Copy of the photo's draw matrix, identity when there is none; onDraw concatenates it so
     * mask-space layers follow zoom and pan.
     */
    private Matrix transformMatrix = new Matrix();
    private float[] matrixValues = new float[9];
    private boolean bitmapReady;
    /**
     * Track point that getCenteringOffset centers on, in mask pixels; stays (0, 0) until a track
     * loads, and clearData does not reset it.
     */
    private Point firstPoint = new Point();
    /**
     * Point count of the last load; setData(ItemInfo) takes it from the decoded length before
     * checking the arrays.
     */
    private int pointNum = 0;
    /**
     * Second track drawn as dashed lines; it is non-null only when both its arrays are non-empty.
     */
    private TrackData contourData;

    public int getProportion() {
        return proportion;
    }

    /**
     * Mask pixels per unit of a track byte coordinate.
     */
    private final int proportion = 8;
    private Bitmap contoursBitmap;
    private Point chargePoint;
    private final int pointScale = 8;
    private OpenCvProcessor contourExtractor;
    /**
     * Mask that the track is drawn into through maskCanvas; release sets both to null.
     */
    private Bitmap maskBitmap;
    private Canvas maskCanvas;

    public VisualMarkView(Context context) {
        super(context);
        drawBorder = true;
        initialize();
    }

    public VisualMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawBorder = true;
        initialize();
    }

    public VisualMarkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        drawBorder = true;
        initialize();
    }

    public void setIfDrawBorder(boolean drawBorder) {
        this.drawBorder = drawBorder;
    }

    public Point getFirstPoint() {
        return firstPoint;
    }

    public int getSide() {
        return this.maskSize;
    }

    public int getPointNum() {
        return this.pointNum;
    }

    private void initialize() {
        // Dot radius of 4 dp and label lift of 9 dp, converted with the display density; at
        // density 2 they are 8 and 18 pixels.
        dotRadius = 4 * getResources().getDisplayMetrics().density;
        labelOffset = 9 * getResources().getDisplayMetrics().density;


        //总轮廓Paint
        linePaint.setColor(0x00f5edd2);
        linePaint.setStrokeWidth((float) pointScale);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        // The color constant has zero alpha, and setColor resets alpha, so this call must stay
        // after setColor to make the paint opaque.
        linePaint.setAlpha(OPAQUE_ALPHA);

        whitePaint.setColor(0x00FFFFFF);
        whitePaint.setStrokeWidth(0f);
        whitePaint.setAlpha(OPAQUE_ALPHA);

        fillPaint.setColor(Color.WHITE);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        // Alpha stays zero here; drawPositionMarker sets it before each draw.
        ringPaint.setColor(0x00c4f790);
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(4f);
        ringPaint.setStyle(Paint.Style.STROKE);

        //虚线Paint
        dashPaint.setColor(0x00eeca6a);
        dashPaint.setStrokeWidth(1f);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setAlpha(OPAQUE_ALPHA);
        dashPaint.setPathEffect(new DashPathEffect(new float[]{2, 2}, 0));


        //开始充电图标
        Bitmap tempChargeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_visual_charge);
        int ww = tempChargeBitmap.getWidth();
        int hh = tempChargeBitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(0.5f, 0.5f); //长和宽放大缩小的比例
        // Keeps a half-size copy of the charge icon; a 100 by 80 source gives 50 by 40.
        chargeBitmap = Bitmap.createBitmap(tempChargeBitmap, 0, 0, ww, hh, matrix, true);

        //定位动画图标
        positionBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_positioning2);

        //创建画布
        createMaskBitmap();
        // 创建轮廓处理器
        contourExtractor = new OpenCvProcessor(getContext());
        // The canvas draws into the mask created above, so createMaskBitmap must run first.
        maskCanvas = new Canvas(maskBitmap);
    }

    /**
     * Allocates the square ARGB_8888 mask, 2048 * 2048 * 4 = 16,777,216 bytes, recycling any live
     * one first. On OutOfMemoryError it releases the other bitmaps and returns false; the result
     * is also kept in bitmapReady.
     */
    private boolean createMaskBitmap() {
        try {
            if (maskBitmap == null || maskBitmap.isRecycled()) {
                maskBitmap = Bitmap.createBitmap(maskSize, maskSize, Bitmap.Config.ARGB_8888);
            } else {
                maskBitmap.recycle();
                maskBitmap = null;
                maskBitmap = Bitmap.createBitmap(maskSize, maskSize, Bitmap.Config.ARGB_8888);
            }
        } catch (OutOfMemoryError error) {
            release();
            bitmapReady = false;
            return false;
        }

        bitmapReady = true;
        return true;
    }

    public boolean isBitmapReady() {
        return bitmapReady;
    }

    /**
     * Frees the photo drawable, the mask and the contour bitmap; afterwards maskCanvas and
     * maskBitmap are null and resetCanvas does nothing.
     */
    public void release() {
        setImageResource(0);
        setImageDrawable(null);

        if (maskBitmap != null && !maskBitmap.isRecycled()) {
            maskCanvas = null;
            maskBitmap.recycle();
            maskBitmap = null;
        }

        if (contoursBitmap != null && !contoursBitmap.isRecycled()) {
            contoursBitmap.recycle();
            contoursBitmap = null;
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec,
                             final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Loads a track from ItemInfo: subtitle holds Base64 y bytes and remark holds x bytes. Each
     * coordinate c maps to (255 - c) * 8, so byte 0x05 becomes 2000. Consecutive points are joined
     * on the mask. The mark goes to the last point, or to the ids when the item is disabled, and
     * the mask is outlined when drawBorder is set.
     */
    public void setData(ItemInfo info) {
        byte[] y1 = new byte[0];
        byte[] x1 = new byte[0];
        // A decode failure leaves both arrays empty, so the item is treated as having no points.
        try {
            y1 = Base64.decode(info.getSubtitle(), 0);
            x1 = Base64.decode(info.getRemark(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // pointNum is stored before the length check, so it changes even when the arrays disagree
        // and nothing is redrawn.
        final int pointNum = y1.length;
        this.pointNum = pointNum;
        if (x1 == null || y1 == null || x1.length != y1.length) {
            return;
        }

        // Clears the mask and drops the old mark before the new track is drawn.
        resetCanvas();

        if (pointNum <= 0) {
            // clearData clears the mask again and also resets pointNum and contourData; markPoint
            // is created after it because resetCanvas sets it to null.
            clearData();

            if (!info.isEnabled()) {
                if (info.getIds() != null) {
                    //定位点数据
                    markPoint = new Point();
                    List<Integer> xy = info.getIds();
                    // The first id scales into markPoint.y and the second into markPoint.x; ids
                    // [55, 5] give newX1 1600 and newY1 2000, so the mark is at (2000, 1600).
                    int newX1 = 255 - xy.get(0);
                    int newY1 = 255 - xy.get(1);
                    newY1 *= proportion;
                    newX1 *= proportion;

                    //定位点
                    markPoint.set(newY1, newX1);
                    refreshOverlay();
                }
            }
        } else {
            //定位点数据
            markPoint = new Point();

            // With a single point the loop below never runs, so firstPoint is set here.
            if (pointNum == 1) {
                firstPoint.x = (255 - (x1[0] & 0xFF)) * proportion;
                firstPoint.y = (255 - (y1[0] & 0xFF)) * proportion;
            }
            // Joins point i-1 to point i for each i, so n points give n - 1 segments.
            for (int i = 1; i < pointNum; ++i) {
                try {

                    int x1s = 255 - (x1[i - 1] & 0xFF);
                    int y1s = 255 - (y1[i - 1] & 0xFF);
                    int x2s = 255 - (x1[i] & 0xFF);
                    int y2s = 255 - (y1[i] & 0xFF);
                    x1s *= proportion;
                    y1s *= proportion;
                    x2s *= proportion;
                    y2s *= proportion;


                    if (pointNum == 1) {
                        firstPoint.x = x1s;
                        firstPoint.y = y1s;
                    } else {
                        // firstPoint ends up holding the last scaled point of the track;
                        // getCenteringOffset centers on it.
                        if (i == pointNum - 1) {
                            firstPoint.x = x2s;
                            firstPoint.y = y2s;
                        }
                    }
                    // Two equal points would make a zero-length line, so a dot of radius 4, half
                    // the stroke width, marks them instead.
                    if (x1s == x2s && y1s == y2s) {
                        maskCanvas.drawCircle(x1s, y1s, 8 / 2, linePaint);
                    } else {
                        maskCanvas.drawLine(x1s, y1s, x2s, y2s, linePaint);
                    }
                } catch (Exception e) {
                    // A segment that throws is skipped and drawing goes on with the next one.
                    e.printStackTrace();
                }
            }

            // A disabled item with ids puts the mark on the id position; otherwise the mark sits
            // on the last track point.
            if (!info.isEnabled() && info.getIds() != null) {
                //定位点数据
                List<Integer> xy = info.getIds();
                int newX1 = 255 - xy.get(0);
                int newY1 = 255 - xy.get(1);
                newY1 *= proportion;
                newX1 *= proportion;
                //定位点
                markPoint.set(newY1, newX1);
            } else {
                // newx comes from y1 and newy from x1, and set takes them in swapped order, so
                // markPoint.x is the last x byte scaled and markPoint.y the last y byte scaled.
                int newx = (255 - (y1[y1.length - 1] & 0xFF)) * proportion;
                int newy = (255 - (x1[x1.length - 1] & 0xFF)) * proportion;
                markPoint.set(newy, newx);
            }

            // contoursBitmap starts as a copy of the mask. With drawBorder, the extractor outlines
            // it and getContoursBitmap replaces it with the extractor's bitmap; without
            // drawBorder, the raw track is shown.
            if (pointNum > 0 && maskBitmap != null) {
                //初始化轮廓图像
                contoursBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                if (drawBorder) {
                    contourExtractor.drawContours(contoursBitmap, null);
                    //接收轮廓图像
                    getContoursBitmap();
                }
            }
            refreshOverlay();
        }
    }

    /**
     * 轮廓线数据
     */
    public void setData(TrackData trackData) {
        // Keeps the dashed track only when both arrays are present and non-empty, and clears it
        // otherwise; unequal lengths are caught later by drawContourLines, which then draws
        // nothing.
        if (trackData != null && trackData.getPointX() != null && trackData.getPointY() != null && trackData.getPointX().length != 0 && trackData.getPointY().length != 0) {
            this.contourData = trackData;
        } else {
            this.contourData = null;
        }
        refreshOverlay();
    }

    /**
     * Does the same drawing as setData(ItemInfo), fed from a GyroBean: x1 holds the bean's
     * getPointY array and y1 its getPointX array. pointNum comes from the bean, not from the array
     * length, and contourTracks replaces the dashed track before the arrays are checked.
     */
    public void setPointData(GyroBean _gyroBean, boolean isContourLine, int type, TrackData contourTracks) {
        byte[] y1 = _gyroBean.getPointX();
        byte[] x1 = _gyroBean.getPointY();
        this.pointNum = _gyroBean.getPointNum();
        final int pointNum = this.pointNum;

        if (contourTracks != null && contourTracks.getPointX() != null && contourTracks.getPointY() != null && contourTracks.getPointX().length != 0 && contourTracks.getPointY().length != 0) {
            this.contourData = contourTracks;
        } else {
            this.contourData = null;
        }

        if (x1 == null || y1 == null || x1.length != y1.length) {
            return;
        }

        resetCanvas();

        if (pointNum > 0) {
            //定位点数据
            markPoint = new Point();

            if (pointNum == 1) {
                firstPoint.x = (255 - (x1[0] & 0xFF)) * proportion;
                firstPoint.y = (255 - (y1[0] & 0xFF)) * proportion;
            }
            for (int i = 1; i < pointNum; ++i) {
                try {
                    int x1s = 255 - (x1[i - 1] & 0xFF);
                    int y1s = 255 - (y1[i - 1] & 0xFF);
                    int x2s = 255 - (x1[i] & 0xFF);
                    int y2s = 255 - (y1[i] & 0xFF);
                    x1s *= proportion;
                    y1s *= proportion;
                    x2s *= proportion;
                    y2s *= proportion;


                    if (pointNum == 1) {
                        firstPoint.x = x1s;
                        firstPoint.y = y1s;
                    } else {
                        if (i == pointNum - 1) {
                            firstPoint.x = x2s;
                            firstPoint.y = y2s;
                        }
                    }

                    if (x1s == x2s && y1s == y2s) {
                        maskCanvas.drawCircle(x1s, y1s, 8 / 2, linePaint);
                    } else {
                        maskCanvas.drawLine(x1s, y1s, x2s, y2s, linePaint);
                    }
                } catch (Exception e) {
                    // If pointNum exceeds the arrays, the out-of-range index throws, and drawing
                    // stops after the last segment that fits.
                    break;
                }
            }

            if (markPoint != null) {
                // Math.min keeps the index inside the arrays when pointNum is larger; with
                // pointNum 5 and 3 bytes, index 2 is used.
                int newx = (255 - (y1[Math.min(pointNum, y1.length) - 1] & 0xFF)) * proportion;
                int newy = (255 - (x1[Math.min(pointNum, x1.length) - 1] & 0xFF)) * proportion;
                markPoint.set(newy, newx);
            }

            if (pointNum > 0 && maskBitmap != null) {
                //初始化轮廓图像
                contoursBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                if (drawBorder) {
                    contourExtractor.drawContours(contoursBitmap, null);
                    //接收轮廓图像
                    getContoursBitmap();
                }
            }

            refreshOverlay();
        } else {
            // Nothing is loaded: the mask stays clear from resetCanvas and only the markers
            // refresh.
            refreshOverlay();
        }
    }


    /**
     * Empties the mask and the contour copy, drops the mark, the count and the dashed track, then
     * redraws; firstPoint, positionPoint and chargePoint are kept.
     */
    public void clearData() {
        resetCanvas();
        pointNum = 0;
        contourData = null;
        refreshOverlay();
    }

    /**
     * Clears every mask pixel to transparent, replaces contoursBitmap with a blank copy and
     * removes the mark; without a mask, all state stays as it was.
     */
    private void resetCanvas() {
        if (maskCanvas != null && maskBitmap != null) {
            maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            contoursBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
            markPoint = null;
        }
    }

    /**
     * 设置定位点
     */
    public void setPositionPoint(boolean status, int x, int y) {
        // status false removes the icon; otherwise x and y are mask pixels, and a value above
        // maskSize is ignored, keeping any earlier point.
        if (status) {
            if (x > maskSize || y > maskSize) {
                return;
            } else {
                positionPoint = new Point();
                positionPoint.set(x, y);
            }
        } else {
            positionPoint = null;
        }
        refreshOverlay();
    }

    /**
     * Same rules as setPositionPoint; the charge icon is drawn in mask space under
     * transformMatrix, so it moves with zoom and pan.
     */
    public void setChargePoint(boolean status, int x, int y) {
        if (status) {
            if (x > maskSize || y > maskSize) {
                return;
            } else {
                chargePoint = new Point();
                chargePoint.set(x, y);
            }
        } else {
            chargePoint = null;
        }
        refreshOverlay();
    }

    public void setContoursBitmap(Bitmap bitmap) {
        this.contoursBitmap = bitmap;
    }

    /**
     * Pulls the extractor's current bitmap into contoursBitmap; setData calls it right after
     * drawContours.
     */
    public void getContoursBitmap() {
        setContoursBitmap(contourExtractor.getBitmap());
    }

    /**
     * Takes the photo's shown rectangle and draw matrix, copying the rectangle into imageBounds;
     * an identity matrix counts as none. transformMatrix is rewritten only when it differs, and
     * Matrix.set(null) resets it to identity.
     */
    public void setBoundsAndMatrix(RectF contentRectF, Matrix drawMatrix) {
        if (imageBounds == null) {
            imageBounds = new RectF();

        }
        imageBounds.set(contentRectF);

        if (drawMatrix != null && drawMatrix.isIdentity()) {
            drawMatrix = null;
        }

        if ((drawMatrix == null && !transformMatrix.isIdentity()) || (drawMatrix != null && !transformMatrix.equals(drawMatrix))) {
            transformMatrix.set(drawMatrix);
            transformMatrix.getValues(matrixValues);
        }
        refreshOverlay();
    }

    //获取相对图像中点距离
    public float[] getCenteringOffset() {
        // Offset that would move firstPoint to the view center; scale is display pixels per mask
        // pixel. Example: view width 1080, bounds left 28 and width 1024, firstPoint.x 1000 gives
        // 540 - 0.5 * 1000 - 28 = 12. (0, 0) counts as unset and gives no offset. When firstPoint
        // is set, imageBounds must already come from setBoundsAndMatrix.
        float[] offset = new float[2];
        if (firstPoint != null && (firstPoint.x != 0 || firstPoint.y != 0)) {
            float scale = imageBounds.width() / maskSize;
            float offsetX = (getWidth() / 2) - (scale * firstPoint.x) - imageBounds.left;
            float offsetY = (getHeight() / 2) - (scale * firstPoint.y) - imageBounds.top;
            offset[0] = offsetX;
            offset[1] = offsetY;
        } else {
            offset[0] = 0;
            offset[1] = 0;
        }
        return offset;
    }


    /**
     * Chooses the layer type, maps the mark and position points from mask pixels into view pixels,
     * then requests a redraw.
     */
    private void refreshOverlay() {
        int mode = View.LAYER_TYPE_HARDWARE;
        // Uses a software layer while dashed lines are shown and a hardware layer otherwise.
        if (contourData != null) {
            mode = View.LAYER_TYPE_SOFTWARE;
        }

        setLayerType(mode, dashPaint);
        // Without imageBounds the centers keep their old values, so points set before
        // setBoundsAndMatrix are placed only after it runs.
        if (markPoint != null && imageBounds != null) {
            GyroImageUtils.mapPointToRectOffset(imageBounds, maskSize, maskSize, markPoint, markCenter, 0.5f,
                    0.5f);
        }

        if (positionPoint != null && imageBounds != null) {
            GyroImageUtils.mapPointToRectOffset(imageBounds, maskSize, maskSize, positionPoint, positionCenter,
                    0.5f, 0.5f);
            // Lifts the icon by labelOffset, 9 dp, above the mapped point.
            positionCenter.set(positionCenter.x, positionCenter.y - labelOffset);
        }
        invalidate();
    }

    /**
     * Draws mask-space layers (contour bitmap, charge icon, dashed track) under transformMatrix,
     * then the position icon and the pulsing mark at the view positions refreshOverlay computed.
     * While either marker is shown it invalidates again, so each frame redraws and the pulses
     * animate; the position branch invalidates only when no mark will do so.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.concat(transformMatrix);
        if (contoursBitmap != null) {
            canvas.drawBitmap(contoursBitmap, 0, 0, linePaint);
        }
        if (chargePoint != null) {
            drawChargePoint(canvas, chargePoint);
        }

        if (contourData != null) {
            drawContourLines(canvas);
        }
        canvas.restore();

        if (positionPoint != null) {
            drawPositionMarker(canvas, positionCenter);
            if (markPoint == null) {
                invalidate();
            }
        }

        if (markPoint != null) {
            // Halo first, then the solid dot on top of it.
            drawPulseCircle(canvas, markCenter, 0xff62dcf6);
            drawMarkDot(canvas, markCenter, 0xff8abadd);
            invalidate();
        }
    }


    /**
     * Draws the dashed track in mask pixels with the same mirroring and scaling as the main track,
     * but with the axes swapped: getPointY values become canvas x and getPointX values canvas y.
     * Any exception silently skips the remaining lines.
     */
    private void drawContourLines(Canvas canvas) {
        final byte[] x1 = contourData.getPointX();
        final byte[] y1 = contourData.getPointY();
        if (x1.length != y1.length) {
            return;
        }
        try {
            for (int i = 1; i < x1.length; ++i) {
                int x1s = 255 - (x1[i - 1] & 0xFF);
                int y1s = 255 - (y1[i - 1] & 0xFF);
                int x2s = 255 - (x1[i] & 0xFF);
                int y2s = 255 - (y1[i] & 0xFF);
                x1s *= proportion;
                y1s *= proportion;
                x2s *= proportion;
                y2s *= proportion;

                canvas.drawLine(y1s, x1s, y2s, x2s, dashPaint);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fraction of the current period that has passed, in [0, 1); period 2000 with
     * currentTimeMillis % 2000 = 500 gives 0.25.
     */
    private float getPulsePhase(final long period) {
        return (float) (System.currentTimeMillis() % period) / period;
    }

    /**
     * Returns the current pulse value.
     */
    private float getPulseValue(final long period) {
        // Triangle wave that falls from 1 to 0 at mid-period and rises back to 1; phase 0.25 gives
        // |1 - 0.5| = 0.5.
        return Math.abs(1f - 2f * getPulsePhase(period));
    }

    /**
     * Centers the half-size charge icon on the point, in the coordinates of the given canvas.
     */
    private void drawChargePoint(final Canvas canvas, final Point optimalLoc) {

        fillPaint.setAlpha(OPAQUE_ALPHA);
        canvas.drawBitmap(chargeBitmap, optimalLoc.x - chargeBitmap.getWidth() / 2, optimalLoc.y - chargeBitmap.getHeight() / 2, fillPaint);
    }

    /**
     * Draws the position icon centered on center, then flat rings at its base on a 1500 ms cycle.
     * pulse covers [0, 2). In the first half, one oval grows from nothing to full w by h/3 size
     * while its alpha falls from 255 to about 192. In the second half, that oval stays full at
     * alpha 127, and a second oval grows from half to full size while fading from 255 to 128.
     */
    private void drawPositionMarker(final Canvas canvas, final PointF center) {
        fillPaint.setAlpha(OPAQUE_ALPHA);
        ringPaint.setAlpha(OPAQUE_ALPHA);
        canvas.drawBitmap(positionBitmap, center.x - positionBitmap.getWidth() / 2, center.y - positionBitmap.getHeight() / 2, fillPaint);

        final long period = 1500;
        final float pulse = getPulsePhase(period) * 2;
        float x = center.x;
        // The rings center on the icon's bottom edge.
        float y = center.y + positionBitmap.getHeight() / 2;
        int w = positionBitmap.getWidth();
        int h = positionBitmap.getHeight();
        float fullLeft = x - w / 2;
        float fullRight = x + w / 2;
        float fullTop = y - h / 6;
        float fullBottom = y + h / 6;
        if (pulse <= 1) {
            ringPaint.setAlpha(OPAQUE_ALPHA - (int) (0x7f * pulse / 2));
            // w / 2 and h / 6 are integer divisions done before the float multiply; with w 60 and
            // pulse 0.5 the half-width is 15.
            float growLeft = x - w / 2 * pulse;
            float growRight = x + w / 2 * pulse;
            float growTop = y - h / 6 * pulse;
            float growBottom = y + h / 6 * pulse;
            RectF rectf3 = new RectF(growLeft, growTop, growRight, growBottom);
            canvas.drawOval(rectf3, ringPaint);
        } else {
            ringPaint.setAlpha(0x7f);
            RectF rectf3 = new RectF(fullLeft, fullTop, fullRight, fullBottom);
            canvas.drawOval(rectf3, ringPaint);
        }

        if (pulse >= 1 && pulse <= 2) {
            ringPaint.setAlpha(OPAQUE_ALPHA - (int) (0x7f * (pulse - 1)));
            float secondLeft = x - w / 4 * pulse;
            float secondRight = x + w / 4 * pulse;
            float secondTop = y - h / 12 * pulse;
            float secondBottom = y + h / 12 * pulse;
            RectF rectf4 = new RectF(secondLeft, secondTop, secondRight, secondBottom);
            canvas.drawOval(rectf4, ringPaint);
        }
    }

    private void drawMarkDot(final Canvas canvas, final PointF center, final int color) {
        // The color constant carries full alpha, so this undoes the halo's pulseAlpha.
        fillPaint.setColor(color);
        canvas.drawCircle(center.x, center.y, dotRadius, fillPaint);
    }

    private void drawPulseCircle(final Canvas canvas, final PointF center, final int color) {
        final float pulse = getPulseValue(pulsePeriod);
        fillPaint.setColor(color);
        fillPaint.setAlpha(pulseAlpha);
        // The halo radius runs between dotRadius and twice dotRadius; with dotRadius 8 and pulse
        // 0.5 it is 12.
        canvas.drawCircle(center.x, center.y, dotRadius + (dotRadius * pulse), fillPaint);
    }

}
