/*
 * Draws a cleaning route from byte-encoded coordinate arrays onto a 1024×1024 map bitmap and a
 * 257×257 area bitmap, then shows it under the zoom matrix with a pulsing dot at the newest
 * position. setData clears both canvases and flips each byte against 255. It scales the map
 * coordinates by 4, draws each segment, stores the newest point, copies the map into
 * contoursBitmap (which can be swapped for the processor's outlined result) and calls
 * refreshMarks. The a callback stores the displayed rect and matrix that refreshMarks and onDraw
 * use. loadAttributes must run first, because it creates the bitmaps and canvases that setData
 * draws on.
 */
package com.talrirex.tatajia.activity.simple.gyro;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.j;
import com.talrirex.tatajia.R;
import com.talrirex.tatajia.image.OpenCvProcessor;
import com.talrirex.tatajia.model.GyroBean;
import com.talrirex.tatajia.utils.RobotUtils;
import com.talrirex.tatajia.utils.Logger;

public class GyroMarkView extends PhotoView implements j {

    /**
     * Side length of the route bitmap. The area bitmap is side / pointScale + 1 = 257 wide, so
     * every flipped byte coordinate from 0 to 255 falls inside it.
     */
    private final int side = 1024;

    public int getSide() {
        return side;
    }

    public int getPointNum() {
        return pointNum;
    }

    /**
     * This default has a zero alpha byte. loadAttributes calls setAlpha(maxAlpha) after setColor,
     * and that makes the route opaque, so those two calls must stay in that order.
     */
    private  int lineColor =0x5BABFD; // 路线
    private int ringColor = 0xFF23FFFF; // 定位点
    private int pulseColor = 0xFF62DCF6;// 定位点外圈
    private final int maxAlpha = 0xFF;

    /**
     * The pulse halo's alpha, 102 of 255 or about 40% opacity.
     */
    private final int shadowAlpha = 102;
    private Paint fillPaint = new Paint();
    private Paint linePaint = new Paint();
    private Paint gridPaint = new Paint();
    private Paint highlightPaint = new Paint(); // 面积图画笔
    /**
     * Both values are in pixels and are derived from the screen density in loadAttributes.
     */
    private float dotRadius, pendingOffset;
    private Canvas mapCanvas, contoursCanvas;
    private Bitmap mapBitmap;
    private Bitmap areaBitmap; // 存放面积
    private Bitmap contoursBitmap; // 用来存放形状的等高线
    private Bitmap chargeBitmap;
    private RectF mapRect;
    private Point lastPoint; // 当前位置
    private Point pendingPoint;
    private PointF markPoint = new PointF();
    private PointF pendingMarkPoint = new PointF();
    private long pulsePeriod = 2000;
    private Matrix contentMatrix = new Matrix();
    private float[] matrixValues = new float[9];
    private OpenCvProcessor contourExtractor;
    private int pointNum;
    /**
     * Segments whose end index i is at most this value are also drawn into the area bitmap. Later
     * segments appear only on the map.
     */
    private int reservedPointNum; // 计入面积的点数
    /**
     * Factor from the 0..255 byte grid to map pixels. For example, the largest flipped value 255
     * becomes 1020, which is inside the 1024 side.
     */
    private final int pointScale =4;

    private int strokeWidth = 8;

    public void setIfDrawBorder(boolean ifDrawBorder) {
        this.ifDrawBorder = ifDrawBorder;
    }

    private boolean ifDrawBorder = false;
    private boolean reverse = false;

    public int getClearTime() {
        return clearTime;
    }

    private int clearTime = 0; // 清扫时间

    // 设置画笔宽度
    public void setPaintWidth(int width) {
        strokeWidth = width;
        linePaint.setStrokeWidth(strokeWidth);
    }

    private Point firstPoint = new Point();

    public Point getFirstPoint() {
        return firstPoint;
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        if (context != null && attrs != null) {
            // Styleable indices 0, 1 and 2 hold the line, ring and pulse colours. Any attribute
            // that is absent keeps the field's default.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MarkView);
            if (typedArray != null) {
                ringColor = typedArray.getColor(1, ringColor);
                lineColor = typedArray.getColor(0, lineColor);
                pulseColor = typedArray.getColor(2, pulseColor);
                typedArray.recycle();
            }
        }
        float density = getResources().getDisplayMetrics().density;
        // At density 2.0 the dot radius is 8 px and pendingOffset is 18 px.
        dotRadius = density * 4.0f;
        pendingOffset = density * 9.0f;
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setAlpha(maxAlpha);

        // setAlpha after setColor turns the transparent white into opaque white. A stroke width of
        // 0 draws a one-pixel hairline, so each covered grid cell marks a single area pixel.
        highlightPaint.setColor(0x00FFFFFF);
        highlightPaint.setStrokeWidth(0);
        highlightPaint.setAlpha(maxAlpha);

        fillPaint.setColor(Color.RED);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        gridPaint.setColor(0xFFCCCCCC);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setAntiAlias(true);
        gridPaint.setStrokeWidth(1);

        chargeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_gyro_charge);
        // 地图: 1024
        // 面积图: 地图压缩: 256
        // 面积图:相差1: 257
        createBitmaps();


        contourExtractor = new OpenCvProcessor(getContext());
        mapCanvas = new Canvas(mapBitmap);
        contoursCanvas = new Canvas(areaBitmap);
    }

    private void createBitmaps() {
        mapBitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        areaBitmap = Bitmap.createBitmap(side / pointScale + 1, side / pointScale + 1, Bitmap.Config.RGB_565);
    }

    public GyroMarkView(Context context) {
        super(context);
        loadAttributes(context, null);
    }

    public GyroMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public GyroMarkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(context, attrs);
    }

    /**
     * reverse is used only when ifDrawBorder is true, where it is passed on to outlineBitmap.
     */
    public void setDataWithFlag(GyroBean gyroBean, boolean isSweep, int chargeStatus, boolean reverse){
        this.reverse=reverse;
        setData(gyroBean, isSweep, chargeStatus);
    }

    /**
     * 设置地图点 和 面积一起处理,不能分开
     */
    public void setData(GyroBean gyroBean, boolean isSweep, int chargeStatus) {

        byte[] pointX = gyroBean.getPointX();
        byte[] pointY = gyroBean.getPointY();
        int pointSize = gyroBean.getPointNum();
        // Invalid input is ignored without error, and the previous drawing stays. getPointNum()
        // must not exceed the array length, because indices up to pointNum - 1 are read.
        if (pointX != null && pointY != null && pointX.length == pointY.length && pointSize > 0) {

            // 重新绘图
            resetCanvases();
            lastPoint = new Point();
            pointNum = pointSize;

            // reservedPointNum and clearTime move forward when the robot is not charging or when a
            // sweep is flagged. Otherwise they keep their old values, so a longer route adds no
            // new area.
            if (!RobotUtils.isChargingStatus(chargeStatus)) {
                reservedPointNum = pointNum;
                clearTime = gyroBean.getTime();
            }
            if (isSweep) {
                reservedPointNum = pointNum;
                clearTime = gyroBean.getTime();
            }

            if (pointNum == 1) {
                // The axes swap: the screen x comes from pointY and the screen y from pointX. For
                // example, pointY[0] = 0x10 gives (255 - 16) * 4 = 956.
                firstPoint.x = (0xFF - (pointY[0] & 0x00FF)) * pointScale;
                firstPoint.y = (0xFF - (pointX[0] & 0x00FF)) * pointScale;
            }
            for (int i = 1; i < pointNum; i++) {
                //地图等宽缩小 差一
                //数据是低坐标系的，原点在坐下; 地图是高坐标系的，原点在左上
                int yUp = 0xFF - (pointY[i - 1] & 0x00FF);
                // The & 0x00FF undoes byte sign extension. For example, the byte 0xF0 reads as
                // -16, masks to 240, flips to 15, and scales to 60 on the map.
                int xUp = 0xFF - (pointX[i - 1] & 0x00FF);

                int yDown = 0xFF - (pointY[i] & 0x00FF);
                int xDown = 0xFF - (pointX[i] & 0x00FF);

                int scaledYUp = (0xFF - (pointY[i - 1] & 0x00FF)) * pointScale;
                int scaledXUp = (0xFF - (pointX[i - 1] & 0x00FF)) * pointScale;

                int scaledYDown = (0xFF - (pointY[i] & 0x00FF)) * pointScale;
                int scaledXDown = (0xFF - (pointX[i] & 0x00FF)) * pointScale;

                // For two or more points, firstPoint is overwritten on the final iteration with
                // the last point's scaled position, so it ends up holding the newest point.
                if (pointNum == 1) {
                    firstPoint.x = scaledYUp;
                    firstPoint.y = scaledXUp;
                } else if (i == pointNum - 1) {
                    firstPoint.x = scaledYDown;
                    firstPoint.y = scaledXDown;

                }

                // 前一个点和当前点相等: drawpoint 单个点; drawline : 有多个点
                if (scaledYUp == scaledYDown && scaledXUp == scaledXDown) {

                    // A zero-length segment becomes a filled circle of radius strokeWidth / 2,
                    // which is 4 px at the default width, so repeated positions still show on the
                    // map.
                    mapCanvas.drawCircle(scaledYUp,scaledXUp, strokeWidth / 2, linePaint);
                    // For example, with pointNum 10 and reservedPointNum 6, only segments i = 1 to
                    // 6 mark the area bitmap.
                    if (i <= reservedPointNum) {
                        contoursCanvas.drawPoint(yUp,xUp, highlightPaint);
                    }

                } else {

                    mapCanvas.drawLine(scaledYUp, scaledXUp, scaledYDown, scaledXDown, linePaint);
                    if (i <= reservedPointNum) {
                        contoursCanvas.drawLine(yUp, xUp, yDown, xDown, highlightPaint);
                        contoursCanvas.drawPoint(yDown, xDown, highlightPaint);
                    }

                }

            }
            // This uses element pointNum-1, the last drawn point, which can differ from the last
            // array element when the count is shorter than the arrays.
            if (lastPoint != null) {
                // The same flip, axis swap and ×4 scale as the route, so the dot sits on the
                // route's end.
                int y = 0xFF - (pointY[pointNum - 1] & 0x00FF);
                int x = 0xFF - (pointX[pointNum - 1] & 0x00FF);
                y*=pointScale;
                x*=pointScale;
                lastPoint.set(y, x);
            }
            // 地图显示需要
            if (pointNum > 0) {
                // onDraw paints contoursBitmap, not mapBitmap. This mutable copy is therefore what
                // makes the new route visible, and it keeps mapBitmap unchanged by outline
                // processing.
                contoursBitmap = mapBitmap.copy(Bitmap.Config.ARGB_8888, true);
                // 绘制轮廓线
                if(ifDrawBorder){
                    // outlineBitmap works on the copy first. getContoursBitmap then replaces
                    // contoursBitmap with the processor's bitmap, so the two calls must run in
                    // this order.
                    contourExtractor.outlineBitmap(contoursBitmap, reverse);
                    getContoursBitmap();
                }

            }
            refreshMarks();
        }
    }

    /**
     * With pointNum 0, getMapBitmap returns null. resetCanvases also clears lastPoint, which hides
     * the dot.
     */
    public void clearData() {
        resetCanvases();
        pointNum = 0;
        refreshMarks();
    }

    private void resetCanvases() {
        if (mapCanvas != null && mapBitmap != null) {
            mapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                // The map was just cleared, so this copy leaves onDraw with a fully transparent
                // bitmap.
                contoursBitmap = mapBitmap.copy(Bitmap.Config.ARGB_8888, true);

            lastPoint = null;
        }
        if (contoursCanvas != null) {
            contoursCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
    }

    public void setContoursBitmap(Bitmap contoursBitmap) {
        this.contoursBitmap = contoursBitmap;
    }

    /**
     * Despite its name, this returns nothing and instead replaces contoursBitmap with the
     * processor's current bitmap.
     */
    public void getContoursBitmap() {
        setContoursBitmap(contourExtractor.getBitmap());
    }

    public Bitmap getMapBitmap() {
        // A single point draws no segment into the area bitmap, so at least two points are
        // required. The live area bitmap is returned, and the next setData redraws it in place.
        if (pointNum < 2) {
            return null;
        }
        Logger.logInfo("返回地图数据","开始计算面积");


        return areaBitmap;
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
        if ((matrix == null && !contentMatrix.isIdentity()) || (matrix != null && !contentMatrix.equals(matrix))) {
            contentMatrix.set(matrix);
            contentMatrix.getValues(matrixValues);
        }
        refreshMarks();
    }

    private void refreshMarks() {
        if (lastPoint != null && mapRect != null) {
            // Fills markPoint from lastPoint against mapRect using the side × side bitmap size. No
            // mark position exists until the first a callback supplies mapRect.
            GyroImageUtils.mapPointToRectOffset(mapRect, side, side, lastPoint, markPoint, 0.5f, 0.5f);
        }
        if (pendingPoint != null && mapRect != null) {
            GyroImageUtils.mapPointToRectOffset(mapRect, side, side, pendingPoint, pendingMarkPoint, 0.5f, 0.5f);
            pendingMarkPoint.set(pendingMarkPoint.x, pendingMarkPoint.y - pendingOffset);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();
        // The route is drawn under the content matrix so it pans and zooms with the image. The dot
        // is drawn after restore, because markPoint is already in view coordinates.
        canvas.concat(contentMatrix);
        // 绘制路线
        if (contoursBitmap != null) {
            canvas.drawBitmap(contoursBitmap, 0, 0, linePaint);
        }
        canvas.restore();


        if (lastPoint != null) {
            drawPulse(canvas, markPoint, pulseColor);
            drawDot(canvas, markPoint, ringColor);
            // Redrawing continues every frame while a position exists, which keeps the pulse
            // animated.
            invalidate();
        }
    }

    private void drawGrid(Canvas canvas) {
        float cellSize = matrixValues[Matrix.MSCALE_X];
        gridPaint.setStrokeWidth(cellSize / 100);
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        float startX = matrixValues[Matrix.MTRANS_X];
        startX = (startX % cellSize + cellSize) % cellSize;
        float startY = matrixValues[Matrix.MTRANS_Y];
        startY = (startY % cellSize + cellSize) % cellSize;
        for (float x = startX; x <= viewWidth; x += cellSize) {
            canvas.drawLine(x, 0, x, viewHeight, gridPaint);
        }
        for (float y = startY; y <= viewHeight; y += cellSize) {
            canvas.drawLine(0, y, viewWidth, y, gridPaint);
        }
    }

    private float phase(long period) {
        // Returns the fraction of the current period that has elapsed, from 0 up to just below 1.
        return (System.currentTimeMillis() % period) / (float) period;
    }

    private float pulseScale(long period) {
        float value = phase(period);
        // Forms a triangle wave: 1 at phase 0, 0 at phase 0.5, and back toward 1. For example, 500
        // ms into a 2000 ms period gives phase 0.25 and scale 0.5.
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
        canvas.drawCircle(point.x, point.y, dotRadius, fillPaint);
    }

    private void drawPulse(Canvas canvas, PointF point, int color) {
        float scale = pulseScale(pulsePeriod);
        fillPaint.setColor(color);
        fillPaint.setAlpha(shadowAlpha);
        // The halo radius swings between dotRadius and twice dotRadius.
        canvas.drawCircle(point.x, point.y,
                dotRadius + dotRadius * scale, fillPaint);
    }

}
