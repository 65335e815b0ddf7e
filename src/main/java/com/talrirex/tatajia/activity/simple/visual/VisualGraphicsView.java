/*
 * Overlays editable virtual walls, as line segments and rectangles in a 2048-unit map space, on
 * top of a zoomable PhotoView image. setData rebuilds both shape lists from packed byte arrays,
 * and commitShape changes them according to operatingMode, reporting each change through the wall
 * listener. A VisualTouchListener built with this view is installed as its touch listener; the
 * package-private start/end fields, the drawing flag and the convert and commit methods are what
 * it can reach. updateTransform stores the displayed content rectangle and image matrix, and
 * onDraw draws every shape through that matrix so the walls follow zoom and pan.
 */
package com.talrirex.tatajia.activity.simple.visual;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;
import com.talrirex.tatajia.R;
import com.talrirex.tatajia.model.WallBean;

import java.util.ArrayList;

/**
 * 独立的用于绘制边界线ImageView
 *
 */
public class VisualGraphicsView extends PhotoView {
    /**
     * Mode codes: 1 draws a line, 2 a rectangle, 3 erases (shapes drawn dashed, rectangles marked
     * with a cross) and 4 reports a single point; other values do nothing in commitShape and draw
     * shapes solid.
     */
    int operatingMode;  //当前处于的模式
    /**
     * These hold view coordinates until convertStart/convertEnd rewrite them in place as map
     * coordinates; commitShape in mode 2 may also swap them.
     */
    int startX, startY, endX, endY; //触摸后的xy坐标
    private PairListener onPointListener;   //单点模式下Listener
    ActionListener onMapTouchListener;  //触摸的Listener
    Bitmap crossBitmap; //十字图片
    /**
     * Size of the map coordinate space, used by convertStart/convertEnd to turn the displayed
     * content width into a pixel ratio.
     */
    private final int mapSize = 2048; //地图长宽大小，绘图
    private final int maxValue = 255;
    private RectF contentRect;
    private ShapeConfig.ShapeListener wallListener;
    private Paint pointPaint = new Paint();
    private Paint linePaint = new Paint();
    private Paint dashPaint = new Paint();
    private Matrix matrix = new Matrix();
    private float[] matrixValues = new float[9];
    private final int strokeWidth = 2;  //线宽2
    /**
     * Multiplier from the byte grid to map units: the largest decoded value, 255, becomes 2040,
     * which stays inside the 2048 map.
     */
    private int scale = 8;
    /**
     * Listener callbacks identify lines with type 0 and rectangles with type 1.
     */
    ArrayList<LaserShape> lines = new ArrayList<>();    //所有的线条
    ArrayList<LaserShape> rects = new ArrayList<>();    //所有的矩形

    /**
     * True while a gesture is in progress; drawPreview and commitShape modes 1 and 2 act only
     * while it is set.
     */
    boolean drawing = false;
    private OnTouchListener touchListener = new VisualTouchListener(this);  //触摸的连接类

    public void setOperatingMode(int operatingMode) {
        this.operatingMode = operatingMode;
        redraw();
    }

    public VisualGraphicsView(Context context) {
        super(context);
        initPaints();
    }

    public VisualGraphicsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public VisualGraphicsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {

        setOnTouchListener(touchListener);
        pointPaint.setColor(0xFFFF0000);
        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(Paint.Style.FILL);

        // This colour value has a zero alpha byte, so the following setAlpha(255) is what makes
        // the lines visible.
        linePaint.setColor(0xEECA6A);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setAlpha(255);

        dashPaint.setColor(0xEECA6A);
        dashPaint.setStrokeWidth(strokeWidth);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setAlpha(255);
        // Dashes of 10 units drawn and 5 units skipped.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));

        //设置十字BitMap
        Bitmap originalCross = BitmapFactory.decodeResource(getResources(), R.drawable.img_cross);

        Matrix matrix = new Matrix();
        matrix.postScale(0.5f, 0.5f);
        // The cross is scaled to half size, and its scaled width is also the eraser hit radius for
        // rectangles.
        crossBitmap = Bitmap.createBitmap(originalCross, 0, 0, originalCross.getWidth(), originalCross.getHeight(), matrix, true);

        setLayerType(View.LAYER_TYPE_SOFTWARE, dashPaint);
    }

    public void setData(WallBean map) {

        byte[] ln_x = map.getWall_line_x();
        byte[] ln_y = map.getWall_line_y();

        byte[] re_x = map.getWall_rect_x();
        byte[] re_y = map.getWall_rect_y();

        lines.clear();
        rects.clear();

        // Both arrays must be the same length and hold at least one pair.
        if (ln_x != null && ln_y != null && ln_x.length == ln_y.length && ln_x.length > 1) {
            //线
            for (int i = 1; i <= ln_x.length; i++) {
                if (i % 2 == 0) {
                    // Subtraction binds before the mask, so this is (255 - b) & 0xFF, the flipped
                    // unsigned byte, times 8: byte 10 gives 245 * 8 = 1960, and byte -1 (unsigned
                    // 255) gives 0.
                    int x1 = (maxValue - (int) ln_x[i - 2] & 0xFF) * scale;
                    int y1 = (maxValue - (int) ln_y[i - 2] & 0xFF) * scale;

                    int x2 = (maxValue - (int) ln_x[i - 1] & 0xFF) * scale;
                    int y2 = (maxValue - (int) ln_y[i - 1] & 0xFF) * scale;
                    LaserShape shape = new LaserShape();
                    // The x and y values are passed swapped, so the decoded y becomes the shape's
                    // X coordinate.
                    shape.set(y1, x1, y2, x2);

                    lines.add(shape);

                }
            }
        }
        // Rectangles use the same decoding, with each pair giving two opposite corners.
        if (re_x != null && re_y != null && re_x.length == re_y.length && re_x.length > 1) {
            //矩形
            for (int i = 1; i <= re_x.length; i++) {
                if (i % 2 == 0) {
                    int x1 = (maxValue - (int) re_x[i - 2] & 0xFF) * scale;
                    int y1 = (maxValue - (int) re_y[i - 2] & 0xFF) * scale;

                    int x2 = (maxValue - (int) re_x[i - 1] & 0xFF) * scale;
                    int y2 = (maxValue - (int) re_y[i - 1] & 0xFF) * scale;

                    LaserShape shape = new LaserShape();
                    shape.set(y1, x1, y2, x2);
                    rects.add(shape);
                }
            }

        }
        redraw();
    }

    public void setOnPointListener(PairListener onPointListener) {
        this.onPointListener = onPointListener;
    }

    public void setOnMapTouchListener(ActionListener onTouchListener) {
        this.onMapTouchListener = onTouchListener;
    }

    /*
     *  Apply the finished touch gesture according to the current operating mode
     */
    final void commitShape() {
        switch (operatingMode) {


            case 1://线
                if (drawing) {
                    LaserShape shape = new LaserShape();
                    shape.set(startX, startY, endX, endY);
                    lines.add(shape);
                    if (wallListener != null) {
                        wallListener.onItemAdded(0, shape, lines);
                    }
                }

                break;

            case 2://矩形

                if (drawing) {
                    // Swaps coordinates so start is the top-left corner; for example start
                    // (100,50) and end (40,80) become start (40,50) and end (100,80). Drags with
                    // an equal x or y are left as they are.
                    if (startX > endX && startY > endY) {
                        int tmpX = startX;
                        int tmpY = startY;

                        startX = endX;
                        startY = endY;
                        endX = tmpX;
                        endY = tmpY;
                    } else if (startX < endX && startY > endY) {
                        int tmpY = startY;
                        startY = endY;
                        endY = tmpY;
                    } else if (startX > endX && startY < endY) {
                        int tmpX = startX;
                        startX = endX;
                        endX = tmpX;
                    }
                    LaserShape shape = new LaserShape();
                    shape.set(startX, startY, endX, endY);
                    // Only one rectangle is kept; a new one replaces any decoded or earlier
                    // rectangle.
                    rects.clear();
                    rects.add(shape);
                    redraw();
                    if (wallListener != null) {
                        wallListener.onItemAdded(1, shape, rects);
                    }
                }
                break;
            case 3://橡皮擦
                // Rectangles are checked first, and at most one shape is removed per tap.
                if (removeRectAt(startX, startY)) {
                    redraw();
                } else if (removeLineAt(startX, startY)) {
                    redraw();
                }

                break;

            case 4://单点
                if (onPointListener != null) {
                    onPointListener.onPairChanged(startX, startY);
                }
                break;
        }
    }

    private boolean removeRectAt(float x, float y) {

        if (rects == null || rects.size() < 1) return false;
        // Scans from the newest shape, so the most recently added one wins when several are hit.
        for (int i = rects.size() - 1; i >= 0; i--) {
            // Hit distance is measured from the rectangle's top-right corner, where drawWalls
            // centres the cross, with the cross width as the radius.
            int marginR = crossBitmap.getWidth();
            Rect rect = GeometryUtils.toRect(rects.get(i));
            float dx = Math.abs(rect.right - x);
            float dy = Math.abs(rect.top - y);
            float distance = (float) Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));
            LaserShape shape = rects.get(i);
            if (distance < marginR) {
                try {
                    rects.remove(rects.get(i));
                    if (wallListener != null) {
                        wallListener.onItemRemoved(1, shape, rects);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }

        return false;
    }

    /**
     * 移除指定的选中线条
     */
    private boolean removeLineAt(float x, float y) {
        if (lines == null || lines.size() < 1) return false;
        for (int i = lines.size() - 1; i >= 0; i--) {
            LaserShape shape = lines.get(i);
            // Touch tolerance is strokeWidth * 7 = 14 map units around the segment.
            if (GeometryUtils.isTouchingThickLine(shape.getStartX(), shape.getStartY(), shape.getEndX(), shape.getEndY(), strokeWidth * 7, x, y)) {
                try {
                    lines.remove(lines.get(i));
                    if (wallListener != null) {
                        wallListener.onItemRemoved(0, shape, lines);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    final void convertStart() {
        // contentRect must already be set by updateTransform(). One ratio taken from the width serves both axes,
        // so the content is treated as square. For example, with width 1024 at left 0 the ratio is
        // 0.5, and touch x 300 maps to 600.
        float displayed_to_real_pixels = contentRect.width() / mapSize;
        startX = (int) Math.rint((startX - contentRect.left) / displayed_to_real_pixels);
        startY = (int) Math.rint((startY - contentRect.top) / displayed_to_real_pixels);
    }

    final void convertEnd() {
        float displayed_to_real_pixels = contentRect.width() / mapSize;
        endX = (int) Math.rint((endX - contentRect.left) / displayed_to_real_pixels);
        endY = (int) Math.rint((endY - contentRect.top) / displayed_to_real_pixels);
    }

    // Stores the displayed content rect and transform matrix, then redraws
    public void updateTransform(RectF contentRect, Matrix transform) {
        // The values are copied into this view's own rectangle, so the caller's object is not
        // kept.
        if (this.contentRect == null)
            this.contentRect = new RectF();
        this.contentRect.set(contentRect);
        // An identity transform is treated like no transform.
        if (transform != null && transform.isIdentity()) {
            transform = null;
        }
        // The stored matrix is changed only when it differs from the new one; Matrix.set(null)
        // resets it to identity.
        if ((transform != null || !this.matrix.isIdentity())
                && (transform == null || !this.matrix.equals(transform))) {
            this.matrix.set(transform);
            this.matrix.getValues(this.matrixValues);
        }
        redraw();
    }

    private void redraw() {
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Shapes are stored in map coordinates, so concatenating the image matrix makes them
        // follow zoom and pan.
        canvas.concat(matrix);
        drawPreview(canvas);
        drawWalls(canvas);
        canvas.restore();
    }

    private void drawWalls(Canvas canvas) {
        for(LaserShape shape: lines){
            // In eraser mode shapes are drawn dashed to mark them as removable.
            canvas.drawLine(shape.getStartX(), shape.getStartY(), shape.getEndX(), shape.getEndY(), (operatingMode == 3) ? dashPaint : linePaint);
        }
        for (LaserShape shape : rects) {
            Rect rect = GeometryUtils.toRect(shape);
            if (rect != null) {
                if (operatingMode == 3) {
                    canvas.drawRect(rect, dashPaint);
                    //绘制十字图片
                    canvas.drawBitmap(crossBitmap, rect.right - crossBitmap.getWidth() / 2, rect.top - crossBitmap.getHeight() / 2, pointPaint);
                } else {
                    canvas.drawRect(rect, linePaint);
                }
            }
        }
    }

    /**
     * virtual walls listener
     */
    public void setWallListener(ShapeConfig.ShapeListener wallListener) {
        this.wallListener = wallListener;
    }

    private void drawPreview(Canvas canvas) {
        if (!drawing)
            return;
        switch (operatingMode) {


            case 1:
                canvas.drawLine(startX, startY, endX, endY, linePaint);
                break;
            case 2:
                // The path is built from all four corners, so the preview is correct for any drag
                // direction before commitShape normalizes it.
                Path path = new Path();
                path.moveTo(startX, startY);
                path.lineTo(endX, startY);
                path.lineTo(endX, endY);
                path.lineTo(startX, endY);
                path.close();
                canvas.drawPath(path, linePaint);

                break;
        }
    }

    /**
     * 矩形数量是否小于
     */
    public boolean rectCountLessThan(int rectsMaxCount) {
        // Returns true while fewer than the given number of rectangles exist.
        return rects.size() < rectsMaxCount;
    }

    /**
     * 虚线数量是否小于
     */
    public boolean lineCountLessThan(int linesMaxCount) {
        return lines.size() < linesMaxCount;
    }
}
