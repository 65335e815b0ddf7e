/*
 * A PhotoView that overlays map data on the displayed image. parseGyroData decodes a Base64,
 * bit-packed cell grid into a 2048x2048 mask; setGyroData copies that mask, draws the GyroBean
 * path on the copy, and draws up to pointLimit segments one pixel per unit on a 257x257 map
 * bitmap. The copy, optionally passed through OpenCvProcessor's contour drawing, becomes
 * contoursBitmap, which onDraw paints under the matrix received in a(RectF, Matrix).
 * refreshOverlay turns end and mark points into view positions using the rect from that callback,
 * and onDraw keeps invalidating while an end point exists to animate a pulse.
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
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;

import com.github.chrisbanes.photoview.PhotoView;
import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.simple.gyro.GyroImageUtils;
import com.talrirex.tatajia.image.OpenCvProcessor;
import com.talrirex.tatajia.model.GyroBean;
import com.talrirex.tatajia.utils.Logger;
import com.talrirex.tatajia.utils.RobotUtils;

import org.opencv.core.Scalar;

/**
 * Overlay pixels span 0 to 2048: each of the 256 grid units per axis is scaled by proportion 8,
 * grid values are flipped as 255 - v, and the two axes are swapped on the canvas.
 */
public class EvMarkView extends PhotoView implements com.github.chrisbanes.photoview.j {
    public static final int FULL_ALPHA = 255;

    private Paint fillPaint = new Paint(); // 填充画笔
    private Paint strokeRoundPaint = new Paint(); // 圆头描边画笔
    private Paint pointPaint = new Paint(); // 点画笔
    private Paint dashPaint = new Paint(); // 虚线画笔
    private Paint strokeButtPaint = new Paint(); // 平头描边画笔
    private Point firstPoint = new Point();
    private Point endPoint; // 路径终点
    private Point markPoint; // 标记点
    private Point startPoint; // 出发点

    private int pointNum;
    /**
     * Segments with index up to pointLimit also go on the small map; updated only when not
     * charging or when forced.
     */
    private int pointLimit;
    private OpenCvProcessor contoursDetector;
    private Bitmap chargeIcon;
    private PointF chargePosition = new PointF();
    private final int mapSize = 2048;
    /**
     * Alpha of the pulse fill, 102 of 255.
     */
    private final int pulseAlpha = 102;
    private float ringRadius;
    private PointF scratchPoint = new PointF();
    /**
     * Count of the last parsed sample, used to skip reparsing an unchanged one.
     */
    private int lastDataId;

    private Canvas mapCanvas; // mapBitmap的画布
    private Bitmap contoursBitmap; // 最终绘制的轮廓位图

    private TrackData gyroPath; // 虚线路径
    private float labelOffset; // 标签偏移量
    private RectF rect; // 内容Rect
    private Bitmap positioningIcon; // 定位图标
    private PointF markPosition = new PointF(); // 标记位置
    private Scalar borderColor; // 轮廓颜色
    /**
     * Holds the decoded cells; it is drawn on only by parseGyroData and clearOverlays, since
     * setGyroData draws the path on a copy.
     */
    private Canvas maskCanvas;
    private Bitmap maskBitmap;
    /**
     * Period of the pulse animation in milliseconds.
     */
    private long animDuration = 2000L;
    private Matrix transform = new Matrix();
    private float[] matrixValues = new float[9]; // Matrix数值

    public EvMarkView(Context context) {
        super(context);
        // Every constructor runs initialize, so each instance allocates its bitmaps up front.
        initialize();

    }

    public EvMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public EvMarkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    private final int proportion = 8;

    public int getProportion() {
        return proportion;
    }

    private Bitmap pointsBitmap; // 用于在Canvas上绘制完整的Point路径
    /**
     * Stroke width 16 is twice proportion, so the strokes of neighbouring cells, 8 pixels apart,
     * overlap.
     */
    private final int pointSize = 16;
    private boolean drawBorder = true; // 是否绘制轮廓

    public void setIfDrawBorder(boolean drawBorder) {
        this.drawBorder = drawBorder;
    }

    private int clearTime = 0;
    private int cleanArea = 0;

    public int getClearTime() {
        return clearTime;
    }

    public int getCleanArea() {
        return cleanArea;
    }

    public Point getFirstPoint() {
        return firstPoint;
    }

    public int getSide() {
        return mapSize;
    }

    public int getPointNum() {
        return pointNum;
    }

    public void setBorderColor(Scalar color) {
        borderColor = color;
    }

    /**
     * 初始化画笔 笔刷
     */
    private void initialize() {
        // dp sizes are converted with the display density; density 3 gives a 12 px ring radius and
        // a 27 px label offset.
        ringRadius = (4F * getResources().getDisplayMetrics().density);
        labelOffset = (9F * getResources().getDisplayMetrics().density);
        // 0x5BABFD has a zero alpha byte, so the setAlpha(255) afterwards is what makes the stroke
        // opaque.
        strokeRoundPaint.setColor(0x5BABFD);
        strokeRoundPaint.setStrokeWidth((float) pointSize);
        strokeRoundPaint.setStrokeCap(Paint.Cap.ROUND);
        strokeRoundPaint.setAlpha(255);

        strokeButtPaint.setColor(0x5BABFD);
        strokeButtPaint.setStrokeWidth((float) pointSize);
        strokeButtPaint.setStrokeCap(Paint.Cap.BUTT);
        strokeButtPaint.setAlpha(255);

        // Same for white: its alpha byte is set separately.
        pointPaint.setColor(0xffffff);
        pointPaint.setStrokeWidth(0f);
        pointPaint.setAlpha(255);

        fillPaint.setColor(0xFFFFFFFF);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        dashPaint.setColor(EVERY_LOOKS_CUTE_COLOR);
        dashPaint.setStrokeWidth(1);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setAlpha(255);
        // Dashes of two pixels on, two off.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{2, 2}, 0));

        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.img_visual_charge);
        Matrix matrix = new Matrix();
        matrix.postScale(0.5f, 0.5f); // 长和宽放大缩小的比例
        chargeIcon = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);

        positioningIcon = BitmapFactory.decodeResource(getResources(), R.drawable.img_positioning);

        // Must run before the canvases below, which wrap the bitmaps it creates.
        allocateBitmaps();

        contoursDetector = new OpenCvProcessor(getContext()); // 轮廓检测器
        pointsCanvas = new Canvas(pointsBitmap);
        mapCanvas = new Canvas(mapBitmap);
        maskCanvas = new Canvas(maskBitmap);

    }

    private Bitmap mapBitmap;

    /**
     * 创建bitmap
     */
    private boolean allocateBitmaps() {
        boolean allocated = true;

        // Recycling the old mask and map first keeps a second call from holding two sets; on
        // OutOfMemoryError, release() frees what exists and ready becomes false.
        try {
            // 释放后重新生成
            if (maskBitmap != null && !maskBitmap.isRecycled()) {
                maskBitmap.recycle();
                maskBitmap = null;
            }
            if (mapBitmap != null && !mapBitmap.isRecycled()) {
                mapBitmap.recycle();
                mapBitmap = null;
            }
            //生成地图
            maskBitmap = Bitmap.createBitmap(mapSize, mapSize, Bitmap.Config.ARGB_8888); // Bitmap.Config.ARGB_8888 有透明通道的Bitmap.Config.RGB_565无透明通道。
            // The path layer starts as a mutable copy of the empty mask.
            pointsBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
            // The small map gets the path at one pixel per grid unit, without the proportion
            // scaling.
            mapBitmap = Bitmap.createBitmap(257, 257, Bitmap.Config.RGB_565);
        } catch (OutOfMemoryError oom) {
            release();
            allocated = false;
        }

        ready = allocated;
        return allocated;
    }

    private boolean ready = false;

    public boolean isReady() {
        return ready;
    }

    public void release() {
        // Clears the image and recycles the path, contour and mask bitmaps; afterwards setGyroData
        // draws nothing because maskBitmap is null.
        setImageResource(0);
        setImageDrawable(null);

        if (pointsBitmap != null && !pointsBitmap.isRecycled()) {
            pointsCanvas = null;
            pointsBitmap.recycle();
            pointsBitmap = null;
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

    private static final int EVERY_LOOKS_CUTE_COLOR = 0xEECA6A;
    private Canvas pointsCanvas;

    /**
     * 将label中按位存储的数据解析出来绘制到mask画布上，
     * 每一位为1的格子画一个点；根据上下左右相邻位决定画方点还是圆点。
     */
    private void parseGyroData(MarkSample sample, boolean isForceUpdate) {

        // A missing label clears the mask and the small map.
        if (sample == null || TextUtils.isEmpty(sample.getLabel())) {
            clearOverlays();
            return;
        }

        // 标记当前数据
        if (!isForceUpdate && sample.getCount() == lastDataId) {
            return;
        }
        lastDataId = sample.getCount();

        // getXs() serves as the start corner and getYs() as the inclusive end corner, with x at
        // index 0 and y at 1.
        int[] rawPosition = sample.getXs();
        int[] rawSize = sample.getYs();

        // 无效的坐标范围
        if (rawPosition == null || rawSize == null || rawPosition.length < 2 || rawSize.length < 2) {
            clearOverlays();
            return;
        }

        if (sample.getCount() == 0) {
            clearOverlays();
            return;
        }

        // If decoding throws, data stays empty and nothing is drawn; clearing happens only after a
        // successful decode, so the old mask then stays.
        byte[] data = new byte[0];

        try {
            // label为base64编码，需解码
            data = Base64.decode(sample.getLabel(), Base64.DEFAULT);
            clearOverlays();
        } catch (Exception e) {
            Logger.logDebug("look----", "--非法参数--");
            e.printStackTrace();
        }

        // Each byte packs 8 cells of a row, so an x range of 16 to 79 gives 64 cells and 8 bytes
        // per row.
        int xNum = (rawSize[0] - rawPosition[0] + 1) / 8; // 每行字节数
        int yNum = (rawSize[1] - rawPosition[1] + 1) / 8;
        int j = 0; // 行计数

        // 解析
        for (int i = 0; i < data.length; i++) {
            try {
                // j counts rows; the byte's column within its row is i - j * xNum.
                if (i > 0 && i % xNum == 0) {
                    j++; // 换行
                }
                int b = data[i] & 0xFF;
                for (int k = 0; k < 8; k++) {
                    // k counts from the high bit, so k 0 tests bit 7; b is non-negative after the
                    // mask, so % 2 yields the bit.
                    if ((b >> 7 - k) % 2 == 1) {
                        // Grid x is start + column * 8 + k, then flipped and scaled; e.g. start
                        // 16, column 1, k 2 give x 26 and (255 - 26) * 8 = 1832.
                        int cellX = (255 - (rawPosition[0] + k + (i - (j * xNum)) * 8)) * proportion;
                        int cellY = (255 - (rawPosition[1] + j)) * proportion;

                        // Neighbours outside the array count as absent, because the helpers return
                        // false when indexing throws.
                        boolean canAbove = checkAboveBit(data, i, xNum, k);
                        boolean canBelow = checkBelowBit(data, i, xNum, k);
                        boolean canLeft = checkLeftBit(data, i, xNum, k);
                        boolean canRight = checkRightBit(data, i, xNum, k);

                        // 定位到对应点
                        if (
                                (!canAbove && !canBelow && canLeft && canRight) ||
                                        (!canAbove && canBelow && canLeft && canRight) ||
                                        (canAbove && !canBelow && canLeft && canRight) ||
                                        (canAbove && canBelow && !canLeft && !canRight) ||
                                        (canAbove && canBelow && !canLeft && canRight) ||
                                        (canAbove && canBelow && canLeft && !canRight) ||
                                        (canAbove && canBelow && canLeft && canRight)
                                ) {
                            // The seven cases reduce to (canLeft && canRight) || (canAbove &&
                            // canBelow): a cell between two opposite neighbours gets a butt-capped
                            // square, and cellY is passed as canvas x, so the axes are swapped.
                            maskCanvas.drawPoint(
                                    cellY,
                                    cellX,
                                    strokeButtPaint);
                        } else {
                            // Cells without an opposite pair of neighbours get a round dot of
                            // diameter pointSize.
                            maskCanvas.drawCircle(
                                    cellY,
                                    cellX,
                                    pointSize / 2,
                                    strokeRoundPaint);
                        }
                    }
                }
            } catch (Exception e) {
                Logger.logDebug("look----", "--解析异常--");
                e.printStackTrace();
            }
        }
    }

    // 判断右侧相邻位是否为1
    private boolean checkRightBit(byte[] data, int i, int xNum, int k) {
        // For k below 7, bit 6 - k is the next cell in the same byte; for k 7 it is the high bit
        // of the following byte.
        try {
            if (k == 7) {
                int b1 = data[i +1] & 0xFF;
                if ((b1 >> 7) % 2 == 1) {
                    return true;
                }
            } else {
                int b1 = data[i] & 0xFF;
                if ((b1 >> (6 - k)) % 2 == 1) {
                    return true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    // 判断左侧相邻位是否为1
    private boolean checkLeftBit(byte[] data, int i, int xNum, int k) {
        // For k 0 it is the low bit of the previous byte; otherwise bit 8 - k, which holds cell k
        // - 1.
        try {
            if (k == 0) {
                int b1 = data[i - 1] & 0xFF; // 对应数组中左边的数
                if ((b1 >> 0) % 2 == 1) {
                    return true;
                }
            } else {
                int b1 = data[i] & 0xFF;
                if ((b1 >> (8 - k)) % 2 == 1) {
                    return true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    // 判断下一行同一位是否为1
    private boolean checkBelowBit(byte[] data, int i, int xNum, int k) {
        // One row down is xNum bytes later, at the same bit.
        int index = i + xNum;
        try {
            int b1 = data[index] & 0xFF;
            if ((b1 >> (7 - k)) % 2 == 1) {
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    // 判断上一行同一位是否为1
    private boolean checkAboveBit(byte[] data, int i, int xNum, int k) {
        // xNum bytes earlier; on the first row the negative index throws and the result is false.
        int index = i - xNum;
        try {
            int b1 = data[index] & 0xFF;
            if ((b1 >> (7 - k)) % 2 == 1) {
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Upper limit for mark and start coordinates; the > test lets 2048 itself through.
     */
    private final static int POINT_SIZE = 2048;

    /**
     * 解析陀螺数据，并进行绘制
     *
     * @param bean      点位坐标
     * @param showPoint 是否强制刷新
     * @param status    当前状态
     * @param sample    标记数据
     */
    public void setGyroData(GyroBean bean, boolean showPoint, int status, MarkSample sample) {
        // Parsed first so the path below is drawn over a copy of the current mask; showPoint also
        // forces that reparse.
        parseGyroData(sample, showPoint);

        if (bean == null) {
            bean = new GyroBean();
        }

        byte[] pointXs = bean.getPointX();
        byte[] pointYs = bean.getPointY();
        pointNum = bean.getPointNum();

        if (maskBitmap != null) {
            // A fresh copy on each call, so earlier paths vanish and the mask itself is never
            // drawn on here.
            pointsBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
            // Without a usable path (arrays null, of different lengths or empty, or a count of
            // zero or less), only the mask is shown.
            if (pointXs == null ||
                    pointYs == null ||
                    pointXs.length != pointYs.length ||
                    pointXs.length == 0 ||
                    pointNum <= 0) {
                contoursBitmap = pointsBitmap.copy(Bitmap.Config.ARGB_8888, true);

                // With borders on, contours are drawn into the copy, and contoursBitmap is then
                // replaced by the detector's bitmap.
                if (drawBorder) {
                    contoursDetector.drawContours(contoursBitmap, borderColor);
                    getContoursBitmap();
                }
                refreshOverlay();
            } else {
                endPoint = new Point();

                // While charging and not forced, pointLimit and clearTime keep their previous
                // values.
                boolean fromCharge = RobotUtils.isChargingStatus(status);
                if (!fromCharge) {
                    pointLimit = pointNum;
                    clearTime = bean.getTime();
                }

                if (showPoint) {
                    pointLimit = pointNum;
                    clearTime = bean.getTime();
                }

                pointsCanvas = new Canvas(pointsBitmap);

                // Each step draws the segment from point i - 1 to point i, so a one-point array
                // draws nothing.
                for (int i = 1; i < pointXs.length; i++) {

                    // Unscaled, flipped values for the small map; the scaled ones below are for
                    // the 2048 overlay.
                    int tempPreY = 255 - (pointYs[i - 1] & 0xFF);
                    int tempPreX = 255 - (pointXs[i - 1] & 0xFF);
                    int tempCurY = 255 - (pointYs[i] & 0xFF);
                    int tempCurX = 255 - (pointXs[i] & 0xFF);

                    int preBaseStationY = (255 - (pointYs[i - 1] & 0xFF)) * proportion; // 上一个点
                    int preBaseStationX = (255 - (pointXs[i - 1] & 0xFF)) * proportion; // 上一个点
                    int curBaseStationY = (255 - (pointYs[i] & 0xFF)) * proportion; // 当前点
                    int curBaseStationX = (255 - (pointXs[i] & 0xFF)) * proportion; // 当前点

                    // firstPoint gets the swapped overlay position of point pointNum - 1, e.g.
                    // point 4 when pointNum is 5; with pointNum 1 it takes each segment's start,
                    // ending at the second-to-last point.
                    if (pointNum == 1) {
                        firstPoint.x = preBaseStationY;
                        firstPoint.y = preBaseStationX;
                    } else {
                        if (i == pointNum - 1) {
                            firstPoint.x = curBaseStationY;
                            firstPoint.y = curBaseStationX;
                        }
                    }

                    // 在基础图上绘制点
                    if (preBaseStationY == curBaseStationY && preBaseStationX == curBaseStationX) {
                        pointsCanvas.drawCircle(preBaseStationY, preBaseStationX, pointSize / 4, strokeRoundPaint);

                        // Only segments ending at an index up to pointLimit go on the small map;
                        // pointLimit 3 draws those ending at points 1 to 3.
                        if (i <= pointLimit) {
                            // 保持一个干净的点位图
                            mapCanvas.drawPoint(tempPreY, tempPreX, pointPaint);
                        }
                    } else {
                        pointsCanvas.drawLine(preBaseStationY, preBaseStationX, curBaseStationY, curBaseStationX, strokeRoundPaint);

                        // 保持一个干净的线条图
                        if (i <= pointLimit) {
                            mapCanvas.drawLine(tempPreY, tempPreX, tempCurY, tempCurX, pointPaint);
                            mapCanvas.drawPoint(tempCurY, tempCurX, pointPaint);
                        }
                    }
                }

                if (endPoint != null) {
                    // endPoint takes the last array element, which refreshOverlay turns into the
                    // pulse position.
                    int curBaseStationY = (255 - (pointYs[pointYs.length - 1] & 0xFF)) * proportion;
                    int curBaseStationX = (255 - (pointXs[pointXs.length - 1] & 0xFF)) * proportion;
                    endPoint.set(curBaseStationY, curBaseStationX);
                }

                if (pointNum > 0) {
                    contoursBitmap = pointsBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    if (drawBorder) {
                        contoursDetector.drawContours(contoursBitmap, borderColor);
                        getContoursBitmap();
                    }
                }
                refreshOverlay();
            }
        }
    }

    public void reset() {
        // The mask bitmap is left as it is; only the path layer and the small map are cleared.
        resetDrawing();
        pointNum = 0;
        gyroPath = null;
        refreshOverlay();
    }

    private void clearOverlays() {
        // Clears the mask and the small map, but not the path layer or contoursBitmap.
        if (maskCanvas != null && maskBitmap != null) {
            maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
        if (mapCanvas != null) {
            mapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
    }

    /**
     * 清除路径信息
     * // 这个是用来清除之前画布上地图
     */
    private void resetDrawing() {
        if (pointsCanvas != null && pointsBitmap != null) {
            // 清理
            pointsCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            // contoursBitmap becomes a copy of the now empty layer, and a null endPoint stops the
            // pulse redraw loop in onDraw.
            contoursBitmap = pointsBitmap.copy(Bitmap.Config.ARGB_8888, true);
            endPoint = null;
        }
        if (mapCanvas != null) {
            mapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }

    }

    public void setMarkPoint(boolean mark, int x, int y) {
        if (mark) {
            // Out-of-range coordinates are ignored, and the current marker stays.
            if (x > POINT_SIZE || y > POINT_SIZE) {
                return;
            }
            markPoint = new Point();
            markPoint.set(x, y);
        } else {
            markPoint = null;
        }

        refreshOverlay();
    }

    public void setStartPoint(boolean showStart, int x, int y) {
        if (showStart) {
            if (x > POINT_SIZE || y > POINT_SIZE) {
                return;
            }
            startPoint = new Point();
            startPoint.set(x, y);
        } else {
            startPoint = null;
        }
        refreshOverlay();
    }

    public void setContoursBitmap(Bitmap contoursBitmap) {
        this.contoursBitmap = contoursBitmap;
    }

    public void getContoursBitmap() {
        // Despite its name it returns nothing; it replaces contoursBitmap with the detector's
        // bitmap.
        setContoursBitmap(contoursDetector.getBitmap());
    }

    public Bitmap getMapBitmap() {
        return mapBitmap;
    }

    @Override
    public void a(RectF rect, Matrix matrix) {
        if (this.rect == null) {
            this.rect = new RectF();
        }
        // rect is the displayed image area. refreshOverlay and getCenteringOffset need it, so they
        // work only after this has run.
        this.rect.set(rect);

        if (matrix != null && matrix.isIdentity()) {
            matrix = null;
        }

        // transform is copied only when it differs; set(null) resets it to identity, so null and
        // identity inputs both leave an identity transform.
        if ((matrix == null && !this.transform.isIdentity()) || (matrix != null && !this.transform.equals(matrix))) {
            this.transform.set(matrix);
            this.transform.getValues(matrixValues);
        }

        refreshOverlay();
    }

    /**
     * 获取将首点移到视图中心所需的偏移量
     */
    public float[] getCenteringOffset() {
        float[] offset;
        // (0,0) counts as no first point and gives a zero offset.
        if (firstPoint == null || (firstPoint.x == 0 && firstPoint.y == 0)) {
            offset = new float[]{0, 0};
        } else {
            // scale maps overlay pixels to displayed pixels; e.g. a rect 1024 wide gives 0.5, and
            // with a view 1080 wide, rect.left 28 and firstPoint.x 1000, the x offset is 540 - 500
            // - 28 = 12.
            float scale = rect.width() / mapSize;
            offset = new float[]{getWidth() / 2 - scale * firstPoint.x - rect.left, getHeight() / 2 - scale * firstPoint.y - rect.top};
        }
        return offset;
    }

    private void refreshOverlay() {
        // A software layer is used only while gyroPath exists. End and mark points are mapped to
        // pixel centres in rect; e.g. endPoint.x 1000 in a 1024-wide rect at left 0 gives (1000 +
        // 0.5) / 2048 * 1024 = 500.25.
        setLayerType(gyroPath != null ? LAYER_TYPE_SOFTWARE : LAYER_TYPE_HARDWARE, dashPaint);
        // 刷新终点
        if (endPoint != null && rect != null) {
            // 根据地图缩放计算终点在视图中的位置
            GyroImageUtils.mapPointToRectOffset(rect, mapSize, mapSize, endPoint, chargePosition, 0.5f, 0.5f);
        }

        // 标记点
        if (markPoint != null && rect != null) {
            // 根据地图图片缩放计算精确找点图标的位置
            GyroImageUtils.mapPointToRectOffset(rect, mapSize, mapSize, markPoint, markPosition, 0.5f, 0.5f);
            // 图标向上偏移
            markPosition.set(markPosition.x, markPosition.y - labelOffset);
        }

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Contours, the start icon and the path are drawn under the image matrix so overlay pixels
        // stay on the image; after restore, the mark and pulse use view positions already computed
        // from rect.
        canvas.save();
        canvas.concat(transform);
        if (contoursBitmap != null) {
            // mask层
            canvas.drawBitmap(contoursBitmap, 0, 0, strokeRoundPaint);
        }
        if (startPoint != null) {
            // 出发点图标
            drawStartMarker(canvas, startPoint);
        }
        if (gyroPath != null) {
            // 点之间虚线连线
            drawGyroPath(canvas);
        }
        canvas.restore();
        if (markPoint != null) {
            drawPositioningIcon(canvas, markPosition);
        }

        // 画呼吸灯
        if (endPoint != null) {
            // Pulse first, then the solid ring on top of it; the invalidate below redraws every
            // frame while endPoint is set.
            drawPulse(canvas, chargePosition, 0xFF62DCF6);
            // 实线
            drawRing(canvas, chargePosition, 0xFF23FFFF);
            // 重绘
            invalidate();
        }
    }

    private void drawGyroPath(Canvas canvas) {
        // pointX values give canvas y and pointY values give canvas x, flipped and scaled as
        // elsewhere; mismatched lengths draw nothing, and exceptions are swallowed.
        byte[] pointsX = gyroPath.getPointX();
        byte[] pointsY = gyroPath.getPointY();
        if (pointsX.length == pointsY.length) {
            try {
                for (int i = 1; i < pointsX.length; i++) {
                    int startY = (255 - (pointsX[i - 1] & 0xFF)) * proportion;
                    int startX = (255 - (pointsY[i - 1] & 0xFF)) * proportion;
                    int endY = (255 - (pointsX[i] & 0xFF)) * proportion;
                    int endX = (255 - (pointsY[i] & 0xFF)) * proportion;
                    canvas.drawLine(startX, startY, endX, endY, dashPaint);
                }
            } catch (Exception e) {
            }
        }
    }

    private float getPhase(long duration) {
        // Fraction of the current period; e.g. a 2000 ms period at remainder 500 gives 0.25.
        return (System.currentTimeMillis() % duration) / (float) duration;
    }

    private float getPulseScale(long duration) {
        // A triangle wave from 1 down to 0 at mid-period and back up; phase 0.25 gives 0.5.
        return Math.abs(1f - 2f * getPhase(duration));
    }

    private void drawStartMarker(Canvas canvas, final Point position) {
        // 在出发点画充电图标
        fillPaint.setAlpha(255);
        // Centred on position, which is in overlay pixels because this runs under the image
        // matrix.
        canvas.drawBitmap(chargeIcon, position.x - chargeIcon.getWidth() / 2, position.y - chargeIcon.getHeight() / 2, fillPaint);
    }

    private void drawPositioningIcon(Canvas canvas, final PointF position) {
        // fillPaint is shared with drawPulse and drawRing, which change its colour and alpha, so
        // alpha is reset before drawing the icon.
        fillPaint.setAlpha(255);
        canvas.drawBitmap(positioningIcon, position.x - positioningIcon.getWidth() / 2, position.y - positioningIcon.getHeight() / 2, fillPaint);
    }

    private void drawRing(Canvas canvas, final PointF position, int color) {
        // setColor replaces the alpha too, so this opaque colour undoes the pulse alpha.
        fillPaint.setColor(color);
        canvas.drawCircle(position.x, position.y, ringRadius, fillPaint);
    }

    private void drawPulse(Canvas canvas, final PointF position, int color) {
        // The radius swings between ringRadius and twice that; 4 dp at density 3 gives 12 to 24
        // px. Alpha is set after setColor, which would otherwise overwrite it.
        float pulseScale = getPulseScale(animDuration);

        fillPaint.setColor(color);
        fillPaint.setAlpha(pulseAlpha);

        canvas.drawCircle(position.x, position.y, ringRadius + pulseScale * ringRadius, fillPaint);
    }

}
