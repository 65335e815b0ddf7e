/*
 * Renders a compressed occupancy grid and robot paths on top of a zoomable PhotoView, plus
 * animated markers. setData(MarkRecord) decodes Base64 map cells, two bits each, into a 2048-pixel
 * mask bitmap, centring the map on a 511-cell grid at 4 pixels per cell. It then copies the mask
 * and draws the recorded path over it to form the contour layer. The photo library's callback a()
 * hands over the display rectangle and matrix, and refreshOverlay() maps the path end and
 * positioning point to screen coordinates and invalidates. onDraw() paints bitmap-space layers
 * under the image matrix and screen-space markers after it, invalidating again each frame while a
 * marker animates; mapOrigin and trackOffsetX/Y are shared by the decoder, the path drawing and
 * the dashed track.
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
import com.talrirex.tatajia.utils.Logger;

import java.util.List;

public class LaserMarkView extends PhotoView implements com.github.chrisbanes.photoview.j, ProgressListener {

    //栅格地图边长
    public static final int GRID_SIZE = 511;

    //激光图Bitmap的边长
    private final int mapSide = 2048;

    //半径
    private float radius;
    //定位图标的纵向偏移量
    private float markerOffsetY;

    private Paint fillPaint, trackPaint, dashPaint, darkPointPaint, lightPointPaint, linePaint, ringPaint;
    //轨迹终点在屏幕上的坐标
    private PointF chargeScreenPoint = new PointF();
    private PointF contourScreenPoint = new PointF();
    //自由点匹配 的坐标
    private PointF positioningScreenPoint = new PointF();

    private TrackData track;

    /**
     * Last recorded path point in bitmap pixels; it stays null when there is no path, and then
     * onDraw skips the pulse.
     */
    private Point trackEndPoint;
    //自由点匹配 的坐标
    private Point positioningPoint;
    //充电桩点
    private Point chargePoint;

    /**
     * Period in milliseconds of the triangle wave that drives the pulse around the path end.
     */
    private long pulsePeriod = 2000;

    //透明度
    private final int circleAlpha = 102;

    /**
     * Copy of the photo view's display matrix, kept in sync by a(); onDraw concatenates it so
     * bitmap-space layers zoom and pan with the image.
     */
    private Matrix imageMatrix = new Matrix();

    private float[] matrixValues = new float[9];

    //当前图左顶点在绘画图像上的位置
    private Point mapOrigin;
    /**
     * Display rectangle from a(); it is null until the first callback, and until then no screen
     * points are computed.
     */
    private RectF imageRect;

    //线路的轮廓图
    private Bitmap contoursBitmap;
    //轨迹图
    private Bitmap trackBitmap;
    //自由点匹配的定位图
    private Bitmap positioningBitmap;
    //充电桩
    private Bitmap chargeBitmap;
    //记录图层上绘制的地图
    private Bitmap maskBitmap;
    //用于处理地图图片的Bitmap
    private Bitmap mapBitmap;
    //每个地图格子对应的像素大小
    private final int POINT_SCALE = 4;

    private final int LINE_SCALE = 4;

    private Canvas trackCanvas;
    //地图画布
    private Canvas mapCanvas;
    //记录图层
    private Canvas maskCanvas;


    private boolean drawBorder = true;

    private boolean bitmapReady = false;
    /**
     * Created in init() with this view as its ProgressListener, so its callbacks arrive in
     * onProgress(); getContoursBitmap() pulls its bitmap into the contour layer.
     */
    private OpenCvProcessor contourExtractor;

    public LaserMarkView(Context context) {
        super(context);
        init();
    }

    public LaserMarkView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        init();
    }

    public LaserMarkView(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        init();
    }


    public Point getMapOrigin() {
        return mapOrigin;
    }

    /**
     * Pixels per grid cell in the mask bitmap.
     */
    public int getProportion() {
        return POINT_SCALE;
    }

    public void setIfDrawBorder(boolean bool) {
        drawBorder = bool;
    }

    public int getSide() {
        return mapSide;
    }

    private void init() {
        mapOrigin = new Point();
        // A 4 dp dot radius and a 9 dp marker lift, converted to pixels with the screen density.
        radius = 4 * getResources().getDisplayMetrics().density;
        markerOffsetY = 9 * getResources().getDisplayMetrics().density;//定位图标偏移量
        trackPaint = new Paint();
        trackPaint.setColor(0xeaa2f3);
        trackPaint.setStrokeWidth(POINT_SCALE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        // The colour literal has no alpha byte, so the paint is fully transparent until this call
        // makes it opaque; the other paints follow the same pattern.
        trackPaint.setAlpha(0xff);

        darkPointPaint = new Paint();
        darkPointPaint.setColor(0x5babfd);
        darkPointPaint.setStrokeWidth(POINT_SCALE);
        darkPointPaint.setStrokeCap(Paint.Cap.BUTT);
        darkPointPaint.setAlpha(0xff);

        lightPointPaint = new Paint();
        lightPointPaint.setColor(0xe0ecf9);
        lightPointPaint.setStrokeWidth(POINT_SCALE);
        lightPointPaint.setStrokeCap(Paint.Cap.BUTT);
        lightPointPaint.setAlpha(0xff);

        linePaint = new Paint();
        linePaint.setColor(0xeaa2f3);
        linePaint.setStrokeWidth(LINE_SCALE);
        /*  3个可取值
        BUTT 画出来的线段端点为平头/没有线帽
        ROUND 画出来的线段端点是半圆形
        SQUARE 画出来的线段端点是方形*/
        linePaint.setStrokeCap(Paint.Cap.BUTT);
        linePaint.setAlpha(0xff);

        fillPaint = new Paint();
        fillPaint.setColor(Color.WHITE);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        dashPaint = new Paint();
        dashPaint.setColor(0xeeca6a);
        dashPaint.setStrokeWidth(2);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setAlpha(0xff);
        // Dashes of 4 px drawn and 4 px skipped for the animated match track.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{POINT_SCALE, POINT_SCALE}, 0));

        ringPaint = new Paint();
        ringPaint.setColor(0xfef234);
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(POINT_SCALE);
        ringPaint.setStyle(Paint.Style.STROKE);

        Bitmap result = BitmapFactory.decodeResource(getResources(), R.drawable.img_visual_charge);
        Matrix matrix = new Matrix();
        matrix.postScale(0.5f, 0.5f);
        // Scales the charge icon to half its decoded size, with bilinear filtering.
        chargeBitmap = Bitmap.createBitmap(result, 0, 0, result.getWidth(), result.getHeight(), matrix, true);

        positioningBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_positioning2);

        boolean allocated = allocateBitmaps();
        //一些初始化
        contourExtractor = new OpenCvProcessor(getContext(), this);
        // Canvases are created only when allocation succeeded; after an OutOfMemoryError they stay
        // null.
        if (allocated) {
            trackCanvas = new Canvas(trackBitmap);
            mapCanvas = new Canvas(mapBitmap);
            maskCanvas = new Canvas(maskBitmap);
        }

    }

    /**
     * 初始化 绘图所使用的Bitmap
     *
     */

    private boolean allocateBitmaps() {
        try {
            // Any earlier mask and map bitmaps are recycled first, so a repeated call does not
            // hold two sets.
            if (null != maskBitmap && !maskBitmap.isRecycled()) {
                maskBitmap.recycle();
                maskBitmap = null;
            }
            if (null != mapBitmap && !mapBitmap.isRecycled()) {
                mapBitmap.recycle();
                mapBitmap = null;
            }
            // The 2048 x 2048 ARGB_8888 mask takes 16 MiB and the track copy another 16 MiB, so
            // the allocation is guarded against OutOfMemoryError.
            maskBitmap = Bitmap.createBitmap(mapSide, mapSide, Bitmap.Config.ARGB_8888);
            trackBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
            mapBitmap = Bitmap.createBitmap(257, 257, Bitmap.Config.RGB_565);
        } catch (OutOfMemoryError e) {
            // On failure everything allocated so far is released and the view is flagged as not
            // ready.
            releaseBitmaps();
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
     * 释放图像使用的内存空间
     */

    public void releaseBitmaps() {
        // The displayed drawable is cleared before the bitmaps are recycled; each canvas is nulled
        // together with its bitmap.
        setImageResource(0);
        setImageDrawable(null);
        if (trackBitmap != null && !trackBitmap.isRecycled()) {
            trackCanvas = null;
            trackBitmap.recycle();
            trackBitmap = null;
        }
        if (contoursBitmap != null && !contoursBitmap.isRecycled()) {
            contoursBitmap.recycle();
            contoursBitmap = null;
        }
        if (maskBitmap != null && !maskBitmap.isRecycled()) {
            maskCanvas = null;
            maskBitmap.recycle();
            maskBitmap = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * 检测匹配动画路径
     *
     * @param _track 运动轨迹
     */

    public void setData(TrackData _track) {
        Logger.logDebug("look---here---", "Track" + _track);
        // A track counts only when both coordinate arrays are non-null and non-empty; otherwise
        // the dashed track is cleared. Unequal lengths are still stored, but drawTrack then draws
        // nothing.
        if (_track != null && _track.getPointXI() != null && _track.getPointYI() != null &&
                _track.getPointXI().length != 0 && _track.getPointYI().length != 0) {
            track = _track;
        } else
            track = null;
        refreshOverlay();
    }

    /**
     * 检测建图路径
     *
     * @param markRecord 需要绘制的对象
     */

    public void setData(MarkRecord markRecord) {
        if (markRecord != null) {
            int oriWidth = markRecord.getWidth(); //获取地图绝对宽度
            int oriHeigth = markRecord.getHeight();//获取地图绝对高度
            int col = 0;  //地图的相对当前坐标列值
            int row = 0;  //地图的相对当前坐标行值
            //当前地图左顶点在绘画图像上的位置
            if (oriWidth > 0 && oriWidth < GRID_SIZE) mapOrigin.x = (GRID_SIZE - oriWidth) / 2;
            // Together with the line above, this centres a map smaller than GRID_SIZE: a width of
            // 311 gives mapOrigin.x = (511 - 311) / 2 = 100, so column 0 lands at pixel 400. A
            // size of 0 or of at least 511 leaves the previous origin unchanged.
            if (oriHeigth > 0 && oriHeigth < GRID_SIZE) mapOrigin.y = (GRID_SIZE - oriHeigth) / 2;
            markRecord.getScale();

            // The first two index entries become the path offsets in cells; with fewer than two
            // entries, the offsets from an earlier record are kept.
            if (markRecord.getIndices() != null && markRecord.getIndices().size() > 1) {
                trackOffsetX = (Integer) markRecord.getIndices().get(0);
                trackOffsetY = (Integer) markRecord.getIndices().get(1);
            }
            try {
                byte[] bytes = Base64.decode(markRecord.getName(), Base64.DEFAULT); //压缩后的地图数据

                int count = 6;
                int g_data = 0;
                // Clears the mask to transparent so that cells of a previous map do not remain.
                clearMask();
                //每个字节包含4个格子，每个格子占2位
                for (int i = 0; i < bytes.length; i++) {
                    // Masking with 0xff turns the signed byte into 0..255, so the shifts below see
                    // no sign bits.
                    g_data = bytes[i] & 0xff;
                    for (int j = 0; j < 4; j++){
                        // Shifts of 6, 4, 2 and 0 take the cells from the high bits down. For
                        // example, byte 0x1B (binary 00 01 10 11) yields 0, 1, 2, 3: one dark
                        // cell, one light cell and two cells left transparent.
                        int temp = (g_data>>(count - j*2))%4;
                        if (temp == 0){
                            maskCanvas.drawPoint((mapOrigin.x + col) * POINT_SCALE, (mapOrigin.y + row) * POINT_SCALE, darkPointPaint);
                        }else if (temp == 1){
                            maskCanvas.drawPoint((mapOrigin.x + col) * POINT_SCALE, (mapOrigin.y + row) * POINT_SCALE, lightPointPaint);
                        }

                        col++;
                        // The column wraps to a new row after oriWidth cells, so cells are stored
                        // row by row.
                        if (col == oriWidth) {
                            row++;
                            col = 0;
                        }
                    }

                }
            } catch (Exception e) {
                // A malformed Base64 string or a drawing error is only logged; the layers below
                // are still built from whatever the mask holds.
                Logger.logDebug("look--66--", "--非法参数--");
                e.printStackTrace();
            }
            // The path is drawn onto a copy, so maskBitmap keeps only the decoded map.
            trackBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
            List<Double> xiPoint = markRecord.getXCoords();
            List<Double> yiPoint = markRecord.getYCoords();
            // With null or unequal coordinate lists, neither the path nor contoursBitmap is
            // updated.
            if (xiPoint != null && yiPoint != null && xiPoint.size() == yiPoint.size()) {
                trackCanvas = new Canvas(trackBitmap);
                trackEndPoint = xiPoint.size() > 0 ? new Point() : null;
                for (int i = 1, size = xiPoint.size(); i < size; i++) {
                    // Path coordinates are fractional cells; for example, x = 10.5 with offset 3
                    // and origin 100 gives (10.5 + 3 + 100) * 4 = 454 pixels.
                    int startX = (int) ((xiPoint.get(i - 1) + trackOffsetX + mapOrigin.x) * POINT_SCALE);
                    int startY = (int) ((yiPoint.get(i - 1) + trackOffsetY + mapOrigin.y) * POINT_SCALE);
                    int endX = (int) ((xiPoint.get(i) + trackOffsetX + mapOrigin.x) * POINT_SCALE);
                    int endY = (int) ((yiPoint.get(i) + trackOffsetY + mapOrigin.y) * POINT_SCALE);
                    // A segment with both ends on the same pixel is drawn as a circle of radius 2,
                    // so stationary samples still show.
                    if (startX == endX && startY == endY) {
                        trackCanvas.drawCircle(startX, startY, 2, trackPaint);
                    } else {
                        trackCanvas.drawLine(startX, startY, endX, endY, trackPaint);
                    }
                }
                // With empty lists trackEndPoint stays null.
                if (trackEndPoint != null && xiPoint.size() > 0) {
                    // Stores the last sample in bitmap pixels; refreshOverlay maps it to the
                    // screen for the pulsing dot.
                    int startX = (int) ((xiPoint.get(xiPoint.size() - 1) + trackOffsetX + mapOrigin.x) * POINT_SCALE);
                    int startY = (int) ((yiPoint.get(xiPoint.size() - 1) + trackOffsetY + mapOrigin.y) * POINT_SCALE);
                    trackEndPoint.set(startX, startY);
                }
                // The contour layer shown by onDraw is a further copy of the map with the path on
                // it.
                contoursBitmap = trackBitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
            refreshOverlay();
        }
    }

    //轨迹点的偏移量
    int trackOffsetX = 0;
    int trackOffsetY = 0;

    private void clearMask() {
        if (maskCanvas != null && maskBitmap != null) {
            // CLEAR mode zeroes every pixel, including alpha, which a transparent fill in the
            // default mode would not do.
            maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
    }

    /**
     * 判断瞄点匹配是否成功
     *
     * @param isMatch 匹配是否成功
     * @param x       地图x
     * @param y       地图y
     */
    public void setPositioningPoint(boolean isMatch, int x, int y) {
        if (isMatch) {
            // Coordinates above mapSide are ignored, so the earlier point stays and no refresh
            // happens; negative values pass through.
            if (x > mapSide || y > mapSide) { return;}
            positioningPoint = new Point();
            positioningPoint.set(x, y);
        } else {
            positioningPoint = null;
        }
        refreshOverlay();
    }


    /**
     * 设置充电器点位
     *
     * @param isExist 检测是否有充电桩
     * @param x       坐标
     * @param y       坐标
     */
    public void setChargePoint(boolean isExist, int x, int y) {
        if (isExist) {
            // Same bounds rule as setPositioningPoint; the icon is later drawn centred on this
            // point in bitmap pixels.
            if (x > mapSide || y > mapSide) {return;}
            chargePoint = new Point();
            chargePoint.set(x, y);
        } else {
            chargePoint = null;
        }
        refreshOverlay();
    }

    public void setContoursBitmap(Bitmap bitmap) {
        contoursBitmap = bitmap;
    }

    public void getContoursBitmap() {
        // Replaces the contour layer with the processor's current bitmap; nothing is returned and
        // no redraw is requested.
        Bitmap bitmap = contourExtractor.getBitmap();
        setContoursBitmap(bitmap);
    }

    public Bitmap getMapBitmap() {
        return mapBitmap;
    }

    /**
     * 设置图的矩阵
     */
    @Override
    public void a(RectF rect, Matrix matrix) {
        // Reuses one RectF and copies the incoming rectangle into it.
        if (imageRect == null) {imageRect = new RectF();}
        imageRect.set(rect);
        // An identity matrix is treated as null, and Matrix.set(null) resets to identity, so the
        // copy runs only when the matrix has changed; matrixValues mirrors it as nine floats.
        if (matrix != null && matrix.isIdentity()) {matrix = null;}
        if ((matrix == null && !imageMatrix.isIdentity()) || (matrix != null && !imageMatrix.equals(matrix))) {
            imageMatrix.set(matrix);
            imageMatrix.getValues(matrixValues);
        }
        // Every matrix change remaps the screen-space markers.
        refreshOverlay();
    }


    /**
     * 刷新
     */
    private void refreshOverlay() {
        //有动画轨迹时使用软件图层
        setLayerType(track != null ? View.LAYER_TYPE_SOFTWARE : View.LAYER_TYPE_HARDWARE, dashPaint);
        // Both points are converted from a mapSide x mapSide bitmap into the current display
        // rectangle with offsets of 0.5. Nothing is mapped before a() has supplied imageRect, so
        // the screen points keep their previous values until then.
        if (trackEndPoint != null && null != imageRect) {
            GyroImageUtils.mapPointToRectOffset(imageRect, mapSide, mapSide, trackEndPoint, chargeScreenPoint, 0.5f, 0.5f);
        }

        if (positioningPoint != null && null != imageRect) {
            GyroImageUtils.mapPointToRectOffset(imageRect, mapSide, mapSide, positioningPoint, positioningScreenPoint, 0.5f, 0.5f);

            //定位图标[0.5,1]偏移
            positioningScreenPoint.set(positioningScreenPoint.x, positioningScreenPoint.y - markerOffsetY);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Layers in bitmap pixels are drawn under the image matrix so they follow zoom and pan;
        // the markers after restore() use points that are already mapped to the screen.
        canvas.concat(imageMatrix);
        if (contoursBitmap != null) canvas.drawBitmap(contoursBitmap, 0, 0, trackPaint);//轨迹图
        if (chargePoint != null) drawCharge(canvas, chargePoint);//充电桩
        if (track != null) drawTrack(canvas);//模拟点迹动画
        canvas.restore();
        if (positioningPoint != null) {
            drawPositioning(canvas, positioningScreenPoint); //屏幕显示的bitmap的中线点的坐标 自由匹配的定位图
            // The positioning rings animate from the clock, so the view invalidates itself here
            // unless the path-end branch below already does.
            if (trackEndPoint == null) invalidate();//区域动画路径无的时候一直刷新

        }
        if (trackEndPoint != null) {//轨迹终点的动画圆点
            // The translucent pulse is drawn before the solid dot so the dot stays on top;
            // chargeScreenPoint holds the mapped path end, not the charge point.
            drawPulse(canvas, chargeScreenPoint, 0xff62dcf6);
            drawDot(canvas, chargeScreenPoint, 0xff23ffff);
            invalidate();
        }
    }

    /**
     * 绘制匹配轨迹
     */
    private void drawTrack(Canvas canvas) {
        //dashPaint 虚线画笔 color 0xeeca6a
        int[] pointXIs = track.getPointXI();//地图模型坐标x
        int[] pointYIs = track.getPointYI();//地图模型坐标y

        // Segments are drawn only when both arrays have the same length; a single point draws
        // nothing.
        if (pointXIs.length == pointYIs.length) {
            for (int i = 1; i < pointXIs.length; i++) {
                try {
                    //绘图坐标
                    int startX = (pointXIs[i - 1] + trackOffsetX + mapOrigin.x) * POINT_SCALE;
                    int startY = (pointYIs[i - 1] + trackOffsetY + mapOrigin.y) * POINT_SCALE;
                    int stopX = (pointXIs[i] + trackOffsetX + mapOrigin.x) * POINT_SCALE;
                    int stopY = (pointYIs[i] + trackOffsetY + mapOrigin.y) * POINT_SCALE;
                    canvas.drawLine(startX, startY, stopX, stopY, dashPaint);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private float elapsedFraction(long period) {
        // Fraction of the current period elapsed on the wall clock, in [0, 1); with period 2000
        // and a clock ending in 1500 ms, it is 0.75.
        return (System.currentTimeMillis() % period) / (float) period;
    }

    private float triangleWave(long period) {
        // Triangle wave that falls from 1 to 0 at mid-period and rises back to 1; at fraction 0.75
        // it gives |1 - 1.5| = 0.5.
        return Math.abs(1 - elapsedFraction(period) * 2);
    }


    //充电桩
    private void drawCharge(Canvas canvas, Point chargePoint) {
        // Centres the half-size charge icon on the point, in bitmap pixels, since onDraw calls
        // this under the image matrix.
        int cx = (int) (chargePoint.x - chargeBitmap.getWidth() / 2);
        int cy = (int) (chargePoint.y - chargeBitmap.getHeight() / 2);
        fillPaint.setAlpha(0xff);
        canvas.drawBitmap(chargeBitmap, cx, cy, fillPaint);

    }

    private void drawPositioning(Canvas canvas, PointF center) {
        fillPaint.setAlpha(255);
        ringPaint.setAlpha(255);
        //以左顶点坐标绘制定位图
        canvas.drawBitmap(positioningBitmap, center.x - positioningBitmap.getWidth() / 2,
                center.y - positioningBitmap.getHeight() / 2, fillPaint);
        // Runs from 0 to 2 over 1500 ms: the first half grows one ellipse, and the second half
        // shows the full ellipse plus a second, growing one.
        float progress = 2 * elapsedFraction(1500);
        //椭圆外接矩形的坐标(x1,y1,x2,y2)，中心在定位图的底部中间

        float cx = center.x;
        float cy = center.y + positioningBitmap.getHeight() / 2;
        int pbw = positioningBitmap.getWidth();
        int pbh = positioningBitmap.getHeight();
        // These use integer division: the full ellipse is as wide as the icon and a third of its
        // height tall, centred on the icon's bottom edge, so a 60 x 90 icon gives a 60 x 30
        // ellipse.
        float x1 = cx - pbw / 2;
        float x2 = cx + pbw / 2;
        float y1 = cy - pbh / 6;
        float y2 = cy + pbh / 6;

        if (progress <= 1.0f) {
            // Alpha falls from 255 to 192 across the first half; at progress 0.5 the ellipse spans
            // 30 x 15 with alpha 224.
            ringPaint.setAlpha(255 - (int) (127.0f * progress / 2.0f));

            float x3 = cx - pbw / 2 * progress;
            float x4 = cx + pbw / 2 * progress;
            float y3 = cy - pbh / 6 * progress;
            float y4 = cy + pbh / 6 * progress;
            //绘制一个以指定矩形为边界的椭圆
            canvas.drawOval(new RectF(x3, y3, x4, y4), ringPaint);
        } else {
            ringPaint.setAlpha((int) (0.5 * 255));
            canvas.drawOval(new RectF(x1, y1, x2, y2), ringPaint);

        }

        if (progress >= 1.0f && progress <= 2.0f) {
            // At progress exactly 1, both branches draw. This ellipse widens from half the icon
            // width to the full width while alpha drops from 255 to 128.
            ringPaint.setAlpha(255 - (int) (127.0f * (progress - 1.0f)));

            float x1_1 = cx - pbw / 4 * progress;
            float x2_1 = cx + pbw / 4 * progress;
            float y1_1 = cy - pbh / 12 * progress;
            float y2_1 = cy + pbh / 12 * progress;
            canvas.drawOval(new RectF(x1_1, y1_1, x2_1, y2_1), ringPaint);
        }

    }

    private void drawDot(Canvas canvas, PointF center, int color) {
        float cx = center.x;
        float cy = center.y;
        // setColor replaces the alpha too, so the dot is opaque even after drawPulse left
        // fillPaint at circleAlpha.
        fillPaint.setColor(color);
        //画出中间的小圆点
        canvas.drawCircle(cx, cy, radius, fillPaint);
    }

    private void drawPulse(Canvas canvas, PointF center, int color) {
        float p = triangleWave(pulsePeriod);
        float cx = center.x;
        float cy = center.y;
        // The radius swings between radius and 2 * radius; with 4 dp at density 2 that is 8 to 16
        // pixels, drawn at alpha 102 of 255.
        float ro = radius + p * radius;
        fillPaint.setColor(color);
        fillPaint.setAlpha(circleAlpha);
        canvas.drawCircle(cx, cy, ro, fillPaint);//动画的圆
    }

    private Matrix rotateMatrix = new Matrix();

    @Override
    public void onProgress(float degrees) {
        // Exactly 0, -90 or 90 degrees is skipped, which leaves the rotation unchanged.
        if (degrees == 0 || degrees == -90 || degrees == 90) {
            return;
        }

        float temp = -degrees;
        // The angle is negated, then any value strictly between 45 and 90 in size is shifted by 90
        // into (-45, 45): degrees 60 gives -60, then -60 + 90 = 30, while degrees -30 gives 30
        // unchanged.
        if (temp > -90 && temp < -45) {
            temp += 90;
        } else if (temp > 45 && temp < 90) {
            temp -= 90;
        }
        Logger.logVerbose("look-----", "degrees:" + temp);
        rotateMatrix.reset();
        // The rotation turns about the centre of the 2048-pixel bitmap, (1024, 1024).
        rotateMatrix.postRotate(temp, mapSide / 2, mapSide / 2);
    }
}
