/*
 * Shows a zoomable map image and draws three shape lists over it in map coordinates: two-point
 * lines, and four-corner quads held in rects and ias. setData fills the lists from a WallBean by
 * offsetting and scaling its arrays, setDisplayBounds supplies the displayed image bounds and a
 * matrix that onDraw applies before drawing, and the integer mode decides what a touch does. The
 * touch listener built at field initialisation receives this view; the touch fields and the final
 * handleTouchDown, handleTouchUp and convert methods are left package-visible, within its reach.
 * handleTouchUp commits each edit, and drawActiveShape previews it while pressed is set. Changes
 * are reported through the ShapeConfig.ShapeListener given to setWallListener.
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
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;
import com.talrirex.tatajia.R;
import com.talrirex.tatajia.model.WallBean;

import java.util.ArrayList;

public class LaserGraphicsView extends PhotoView {
    /**
     * Touch-down position. convertDownToMap replaces the view pixels stored here with map units in
     * place, so the unit of this value depends on whether that call has run.
     */
    int downX;
    int downY;
    /**
     * Latest touch position, converted in place by convertCurrentToMap. handleTouchUp and
     * drawActiveShape read it together with downX/downY to build a line, a stretched corner or a
     * drag offset.
     */
    int curX;
    int curY;
    ActionListener actionListener;

    private Paint fillPaint, linePaint, dashPaint, areaPaint;

    /**
     * onDraw concatenates this matrix before drawing shapes. setDisplayBounds keeps it in step and
     * leaves it as identity when given null or an identity matrix.
     */
    private Matrix contentMatrix = new Matrix();
    private float[] matrixValues = new float[9];

    private final int defaultScale = 4;
    /**
     * Multiplier that setData applies to every WallBean coordinate after adding the origin and the
     * centring offset.
     */
    private int scale = 4;

    /**
     * Bounds of the displayed image in view pixels, copied in setDisplayBounds. It stays null
     * until that runs, and toMapPoint and the convert methods divide by its width.
     */
    private RectF displayRect;
    private Bitmap crossBitmap;
    private Bitmap zoomBitmap;
    private Bitmap rotateBitmap;
    /**
     * Selects touch behaviour. 1 draws lines and removes them by their endpoint cross, 3 deletes
     * rects or lines, 4 reports the touch to pairListener, 5 edits ias and 6 edits rects. Other
     * values do nothing in the handlers here.
     */
    int mode;
    /**
     * Map width in units. toMapPoint and the convert methods take displayRect.width() / mapUnits
     * as pixels per unit.
     */
    private final int mapUnits = 2048;
    /**
     * setData centres the bean's map by offsetting each coordinate by half of (canvasSize - map
     * size).
     */
    private final int canvasSize = 0x1ff;
    private PairListener pairListener;
    private ShapeConfig.ShapeListener wallListener;
    /**
     * Edit state for the selected ia. It is chosen on touch down, acted on at touch up, and reset
     * to Normal by setOperatingMode.
     */
    EditMode iaEditMode;
    EditMode rectEditMode;
    /**
     * Lines hold two endpoints, while rects and ias hold four corners each. Removals and hit tests
     * scan from the end, so the most recently added matching shape wins.
     */
    private ArrayList<LaserShape> lines = new ArrayList<>();
    private ArrayList<LaserShape> rects = new ArrayList<>();
    private ArrayList<LaserShape> ias = new ArrayList<>();
    /**
     * handleTouchUp commits a new line, stretch or drag only while this is true, and
     * drawActiveShape draws previews only then.
     */
    boolean pressed = false;
    /**
     * The ia showing handles. It is compared by reference (==) when deleting and drawing, so it
     * must be the same object stored in ias.
     */
    private LaserShape selectedIa;
    private LaserShape selectedRect;

    private Paint borderPaint = new Paint();

    public LaserGraphicsView(Context context) {
        super(context);
        initPaints();
    }

    public LaserGraphicsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public LaserGraphicsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    /**
     * Switching mode drops any pending Stretch, Del or Drag, so a later touch up does not replay
     * an edit chosen before the switch. The current selections stay.
     */
    public void setOperatingMode(int mode) {
        this.mode = mode;
        iaEditMode = EditMode.Normal;
        rectEditMode = EditMode.Normal;
        refresh();
    }

    private void initPaints() {
        // Field initialisers run before the constructor body, so touchListener is already built
        // when this installs it.
        setOnTouchListener(touchListener);
        fillPaint = new Paint();
        fillPaint.setColor(0xffff0000);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint();
        // setColor with an alpha-less value gives a transparent colour, so setAlpha(255)
        // afterwards makes it opaque. drawShapes sets full colours again before each use.
        linePaint.setColor(0xeeca6a);
        linePaint.setStrokeWidth(4);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setAlpha(255);

        borderPaint.setColor(0xff71bcfb);
        borderPaint.setStrokeWidth(4);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setAlpha(255);

        areaPaint = new Paint();
        areaPaint.setColor(0x66ffffff);
        areaPaint.setStrokeWidth(4);
        areaPaint.setStyle(Paint.Style.FILL);
        areaPaint.setAntiAlias(true);
        areaPaint.setAlpha(0x66);

        dashPaint = new Paint();
        dashPaint.setColor(0xeeca6a);
        dashPaint.setStrokeWidth(4);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setAlpha(255);
        // Dashes of 10 on and 5 off, used for lines in mode 1, for the selected shape and for
        // previews.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));
        // The widths of crossBitmap and zoomBitmap also serve as touch radii for the delete and
        // stretch handles, so changing these images changes the hit areas.
        crossBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.img_cross_big);
        // Draws the view in a software layer, with dashPaint as the layer's paint.
        setLayerType(View.LAYER_TYPE_SOFTWARE, dashPaint);
        zoomBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.img_laser_zoom);
        rotateBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.img_laser_rotating);
    }

    /**
     * Replaces all three lists from the bean, and a null bean changes nothing. Each stored
     * coordinate becomes (value + origin + offset) * scale. For example, x 10 with origin 20 and
     * offset 105 gives (10 + 20 + 105) * 4 = 540.
     */
    public void setData(WallBean wallBean) {
        if (wallBean != null) {
            int[] lineXs = wallBean.getLaser_wall_line_x();
            int[] lineYs = wallBean.getLaser_wall_line_y();
            int[] rectXs = wallBean.getPlanning_rect_x();
            int[] rectYs = wallBean.getPlanning_rect_y();
            int[] iaXs = wallBean.getForbidden_zone_x();
            int[] iaYs = wallBean.getForbidden_zone_y();

            // Integer division, so an odd difference rounds down: a map 300 wide gives (511 - 300)
            // / 2 = 105.
            int offsetX = (canvasSize - wallBean.getMapWidth()) / 2;
            int offsetY = (canvasSize - wallBean.getMapHigh()) / 2;

            try {
                // The origin is read before the lists are cleared. A missing entry or a
                // non-Integer element therefore throws into the catch and leaves the old shapes in
                // place.
                int originX = (Integer) wallBean.getMapOrigin().get(0);
                int originY = (Integer) wallBean.getMapOrigin().get(1);

                // A failure after this point leaves the lists partly rebuilt and skips refresh.
                lines.clear();
                rects.clear();
                ias.clear();

                // Entries pair up consecutively: the body runs at each even i and uses entries i-2
                // and i-1. Five entries give segments (0,1) and (2,3), and the last entry is
                // dropped.
                if (lineXs != null && lineYs != null && lineXs.length == lineYs.length && lineXs.length > 1) {
                    for (int i = 1; i <= lineXs.length; i++) {
                        if (i % 2 == 0) {
                            int x1 = (lineXs[i - 2] + originX + offsetX) * scale;
                            int x2 = (lineXs[i - 1] + originX + offsetX) * scale;
                            int y1 = (lineYs[i - 2] + originY + offsetY) * scale;
                            int y2 = (lineYs[i - 1] + originY + offsetY) * scale;
                            LaserShape shape = new LaserShape();
                            shape.setLine(x1, y1, x2, y2);
                            lines.add(shape);
                        }
                    }
                }

                if (rectXs != null && rectYs != null && rectXs.length == rectYs.length && rectXs.length > 1) {
                    for (int i = 1; i <= rectXs.length; i++) {
                        // Every fourth i closes a group of corners i-4..i-1. Six entries build one
                        // quad and ignore entries 4 and 5, while two or three entries pass the
                        // length check but build nothing.
                        if (i % 4 == 0) {
                            int x1 = (rectXs[i - 4] + originX + offsetX) * scale;
                            int x2 = (rectXs[i - 3] + originX + offsetX) * scale;
                            int x3 = (rectXs[i - 2] + originX + offsetX) * scale;
                            int x4 = (rectXs[i - 1] + originX + offsetX) * scale;
                            int y1 = (rectYs[i - 4] + originY + offsetY) * scale;
                            int y2 = (rectYs[i - 3] + originY + offsetY) * scale;
                            int y3 = (rectYs[i - 2] + originY + offsetY) * scale;
                            int y4 = (rectYs[i - 1] + originY + offsetY) * scale;
                            LaserShape shape = new LaserShape()
                                    .setCorner1(new Point(x1, y1))
                                    .setCorner2(new Point(x2, y2))
                                    .setCorner3(new Point(x3, y3))
                                    .setCorner4(new Point(x4, y4));
                            // The list stores whatever GeometryUtils.normalizeQuad returns, not
                            // the raw corner order.
                            LaserShape shape1 = GeometryUtils.normalizeQuad(shape);
                            rects.add(shape1);
                        }
                    }
                }

                // The bean's forbidden-zone arrays are grouped into quads exactly like the rect
                // arrays above.
                if (iaXs != null && iaYs != null && iaXs.length == iaYs.length && iaXs.length > 1) {
                    for (int i = 1; i <= iaXs.length; i++) {
                        if (i % 4 == 0) {
                            int x1 = (iaXs[i - 4] + originX + offsetX) * scale;
                            int x2 = (iaXs[i - 3] + originX + offsetX) * scale;
                            int x3 = (iaXs[i - 2] + originX + offsetX) * scale;
                            int x4 = (iaXs[i - 1] + originX + offsetX) * scale;
                            int y1 = (iaYs[i - 4] + originY + offsetY) * scale;
                            int y2 = (iaYs[i - 3] + originY + offsetY) * scale;
                            int y3 = (iaYs[i - 2] + originY + offsetY) * scale;
                            int y4 = (iaYs[i - 1] + originY + offsetY) * scale;
                            LaserShape shape = new LaserShape()
                                    .setCorner1(new Point(x1, y1))
                                    .setCorner2(new Point(x2, y2))
                                    .setCorner3(new Point(x3, y3))
                                    .setCorner4(new Point(x4, y4));
                            LaserShape shape1 = GeometryUtils.normalizeQuad(shape);
                            ias.add(shape1);
                        }
                    }
                }
                refresh();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created during field initialisation with a reference to this view, before the constructor
     * body calls initPaints.
     */
    private View.OnTouchListener touchListener = new LaserGraphicsTouchListener(this);

    public enum EditMode {
        Normal,
        Stretch,
        Del,
        Drag
    }

    /**
     * Chooses the edit for a touch at downX/downY. In modes 5 and 6 with a selection, a touch near
     * corner3 (radius: zoomBitmap width) picks Stretch. Otherwise a touch near corner4 (radius:
     * crossBitmap width) picks Del, and anything else reselects the shape under the touch for
     * Drag. Returns true only when no shape is hit, or in mode 1 when an endpoint cross removed a
     * line. Returns false once an edit mode is set, and in other modes.
     */
    final boolean handleTouchDown() {
        boolean handled = true;
        if (mode == 5) {
            if (selectedIa != null) {
                // Stretch is tested first, so when both handles are within reach Stretch wins over
                // Del.
                boolean hitStretch = GeometryUtils.isWithinDistance(downX, downY, selectedIa.getCorner3().x, selectedIa.getCorner3().y, zoomBitmap.getWidth());
                boolean hitDel = GeometryUtils.isWithinDistance(downX, downY, selectedIa.getCorner4().x, selectedIa.getCorner4().y, crossBitmap.getWidth());
                if (hitStretch) {
                    iaEditMode = EditMode.Stretch;
                } else if (hitDel) {
                    iaEditMode = EditMode.Del;
                } else if (!hitStretch && !hitDel) {
                    // A miss on both handles clears the edit state. If pickShapeAt finds nothing,
                    // selectedIa becomes null and the handles are gone on the next draw.
                    iaEditMode = EditMode.Normal;
                    selectedIa = GeometryUtils.pickShapeAt(ias, downX, downY);
                    if (selectedIa != null) {
                        iaEditMode = EditMode.Drag;
                    } else {
                        return handled;
                    }
                }
            } else {
                selectedIa = GeometryUtils.pickShapeAt(ias, downX, downY);
                if (selectedIa != null) {
                    iaEditMode = EditMode.Drag;
                } else {
                    return handled;
                }
            }
        } else if (mode == 6) {
            // Same decision as mode 5, applied to selectedRect, rects and rectEditMode.
            if (selectedRect != null) {
                boolean hitStretch = GeometryUtils.isWithinDistance(downX, downY, selectedRect.getCorner3().x, selectedRect.getCorner3().y, zoomBitmap.getWidth());
                boolean hitDel = GeometryUtils.isWithinDistance(downX, downY, selectedRect.getCorner4().x, selectedRect.getCorner4().y, crossBitmap.getWidth());
                if (hitStretch) {
                    rectEditMode = EditMode.Stretch;
                } else if (hitDel) {
                    rectEditMode = EditMode.Del;
                } else if (!hitStretch && !hitDel) {
                    rectEditMode = EditMode.Normal;
                    selectedRect = GeometryUtils.pickShapeAt(rects, downX, downY);
                    if (selectedRect != null) {
                        rectEditMode = EditMode.Drag;
                    } else {
                        return handled;
                    }
                }
            } else {
                selectedRect = GeometryUtils.pickShapeAt(rects, downX, downY);
                if (selectedRect != null) {
                    rectEditMode = EditMode.Drag;
                } else {
                    return handled;
                }
            }
        } else if (mode == 1 && removeLineEndpoint(downX, downY)) {
            refresh();
            return handled;
        }
        return false;
    }

    public void setOnPointListener(PairListener listener) {
        pairListener = listener;
    }

    public void setOnMapTouchListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Commits the gesture begun in handleTouchDown, reading downX/downY and curX/curY as they
     * stand. Mode 1 adds a line, 3 deletes, and 4 forwards the down point. Modes 5 and 6 apply the
     * chosen edit to the selected shape and redraw.
     */
    final void handleTouchUp() {
        switch (mode) {
            case 1:
                if (pressed) {
                    LaserShape shape = new LaserShape();
                    shape.setLine(downX, downY, curX, curY);
                    lines.add(shape);
                    if (wallListener != null) {
                        wallListener.onReset();
                    }
                }
                break;
            case 3:
                // A rect's corner cross is tried first, and a line under the touch is removed only
                // if no cross is hit. A tap near both therefore removes just the rect.
                boolean removed = removeRectCorner(downX, downY);
                if (removed) {
                    refresh();
                    break;
                } else {
                    removed = removeLineAt(downX, downY);
                    if (removed) {
                        refresh();
                        break;
                    }
                }
                break;
            case 4:
                if (pairListener != null) {
                    pairListener.onPairChanged(downX, downY);
                    break;
                }
                break;
            case 5:
                switch (iaEditMode) {
                    case Stretch:
                        if (pressed) {
                            // Stretch keeps corner1 fixed and rebuilds an axis-aligned box out to
                            // the touch. Corner1 (100,100) and touch (300,250) give corner2
                            // (100,250), corner3 (300,250) and corner4 (300,100). handleTouchDown
                            // sets Stretch only when a shape is selected.
                            Point point1 = selectedIa.getCorner1();
                            Point point3 = new Point(curX, curY);
                            Point point2 = new Point(point1.x, curY);
                            Point point4 = new Point(curX, point1.y);
                            selectedIa.setCorner3(point3).setCorner2(point2).setCorner4(point4);
                            if (wallListener != null) {
                                wallListener.onReset();
                                break;
                            }
                        }
                        break;
                    case Del:
                        // Deletes by identity. The selection is cleared and the listener told only
                        // if the shape was still in ias.
                        boolean removed1 = removeSelectedIa();
                        if (removed1) selectedIa = null;
                        if (removed1 && wallListener != null) {
                            wallListener.onReset();
                            break;
                        }
                        break;
                    case Drag:
                        if (pressed) {
                            // Drag moves all four corners by the touch offset: going from down
                            // (50,50) to current (70,40) shifts each corner by (20,-10).
                            int dx = curX - downX;
                            int dy = curY - downY;
                            Point point1 = new Point(selectedIa.getCorner1().x + dx, selectedIa.getCorner1().y + dy);
                            Point point2 = new Point(selectedIa.getCorner2().x + dx, selectedIa.getCorner2().y + dy);
                            Point point3 = new Point(selectedIa.getCorner3().x + dx, selectedIa.getCorner3().y + dy);
                            Point point4 = new Point(selectedIa.getCorner4().x + dx, selectedIa.getCorner4().y + dy);
                            selectedIa.setCorner1(point1).setCorner2(point2).setCorner3(point3).setCorner4(point4);
                            if (wallListener != null) {
                                wallListener.onReset();
                                break;
                            }
                        }
                        break;
                }
                // Redraws after every mode 5 touch up, even when nothing changed, so the committed
                // shape is drawn.
                refresh();
                break;
            case 6:
                // Same edits as mode 5, applied to selectedRect and rects.
                switch (rectEditMode) {
                    case Stretch:
                        if (pressed) {
                            Point point1 = selectedRect.getCorner1();
                            Point point3 = new Point(curX, curY);
                            Point point2 = new Point(point1.x, curY);
                            Point point4 = new Point(curX, point1.y);
                            selectedRect.setCorner3(point3).setCorner2(point2).setCorner4(point4);
                            if (wallListener != null) {
                                wallListener.onReset();
                                break;
                            }
                        }
                        break;
                    case Del:
                        boolean removed2 = removeSelectedRect();
                        if (removed2) selectedRect = null;
                        if (removed2 && wallListener != null) {
                            wallListener.onReset();
                            break;
                        }
                        break;
                    case Drag:
                        if (pressed) {
                            int dx = curX - downX;
                            int dy = curY - downY;
                            Point point1 = new Point(selectedRect.getCorner1().x + dx, selectedRect.getCorner1().y + dy);
                            Point point2 = new Point(selectedRect.getCorner2().x + dx, selectedRect.getCorner2().y + dy);
                            Point point3 = new Point(selectedRect.getCorner3().x + dx, selectedRect.getCorner3().y + dy);
                            Point point4 = new Point(selectedRect.getCorner4().x + dx, selectedRect.getCorner4().y + dy);
                            selectedRect.setCorner1(point1).setCorner2(point2).setCorner3(point3).setCorner4(point4);
                            if (wallListener != null) {
                                wallListener.onReset();
                                break;
                            }
                        }
                        break;
                }
                refresh();
                break;
        }
    }

    /**
     * Scans from the end and removes the first element that is the same object as selectedIa.
     * Returns false when the list is empty or holds no such object.
     */
    private boolean removeSelectedIa() {
        if (ias != null && ias.size() >= 1) {
            for (int i = ias.size() - 1; i >= 0; i--) {
                LaserShape ia = ias.get(i);
                if (selectedIa == ia) {
                    ias.remove(i);
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Same identity search as removeSelectedIa, over rects.
     */
    private boolean removeSelectedRect() {
        if (rects != null && rects.size() >= 1) {
            for (int i = rects.size() - 1; i >= 0; i--) {
                LaserShape rect = rects.get(i);
                if (selectedRect == rect) {
                    rects.remove(i);
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Removes the newest rect whose bounding Rect, as given by GeometryUtils.toRect, has its
     * right/top corner closer than crossBitmap's width to (x, y). For example, corner (300,100)
     * and touch (310,120) are about 22.4 apart. It returns right after the first removal, so
     * removing inside the loop skips nothing.
     */
    private boolean removeRectCorner(float x, float y) {
        if (rects != null && rects.size() >= 1) {
            for (int i = rects.size() - 1; i >= 0; i--) {
                int radius = crossBitmap.getWidth();
                Rect rect = GeometryUtils.toRect(rects.get(i));
                float x1 = Math.abs(rect.right - x);
                float y1 = Math.abs(rect.top - y);
                float distance = (float) Math.sqrt(Math.pow(x1, 2) + Math.pow(y1, 2));
                LaserShape shape = rects.get(i);
                if (distance < radius) {
                    try {
                        // Removal happens before the listener call, so the listener receives the
                        // list without the shape, tagged with kind 1. A listener exception is
                        // caught and the method still returns true.
                        rects.remove(rects.get(i));
                        if (wallListener != null) {
                            wallListener.onItemRemoved(1, shape, rects);
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    private boolean removeLineAt(float x, float y) {
        if (lines != null && lines.size() >= 1) {
            for (int i = lines.size() - 1; i >= 0; i--) {
                // Tolerance passed to isTouchingThickLine as the line's depth.
                int depth = 14;
                LaserShape line = lines.get(i);
                if (GeometryUtils.isTouchingThickLine(line.getX1(), line.getY1(), line.getX2(), line.getY2(), depth, x, y)) {
                    try {
                        lines.remove(lines.get(i));
                        if (wallListener != null) {
                            // Kind 0 marks a line, against 1 for rects in removeRectCorner.
                            wallListener.onItemRemoved(0, line, lines);
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Hit-tests only the endpoint with the smaller y, the same endpoint drawShapes marks with the
     * cross in mode 1, so the tap area matches the drawn icon. On equal y the second endpoint is
     * used. Unlike removeLineAt, it notifies with onReset, not onItemRemoved.
     */
    private boolean removeLineEndpoint(float x, float y) {
        if (lines == null || lines.size() < 1) return false;

        for (int i = lines.size() - 1; i >= 0; i--) {
            LaserShape line = lines.get(i);
            boolean smallerUp = line.getY1() < line.getY2();

            int centerX = smallerUp ? line.getX1() : line.getX2();
            int centerY = smallerUp ? line.getY1() : line.getY2();

            boolean closeEnough = GeometryUtils.isWithinDistance(
                    x, y, centerX, centerY, crossBitmap.getWidth());

            if (closeEnough) {
                try {
                    lines.remove(line);
                    if (wallListener != null) {
                        wallListener.onReset();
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

    /**
     * Turns a view pixel into map units. A displayRect 1024 wide at left 100 gives 0.5 pixels per
     * unit, so x 300 maps to (300 - 100) / 0.5 = 400. Math.rint rounds to the nearest integer,
     * with halves going to even.
     */
    private Point toMapPoint(int x, int y) {
        float scale = displayRect.width() / mapUnits;
        int mapX = (int) Math.rint((x - displayRect.left) / scale);
        int mapY = (int) Math.rint((y - displayRect.top) / scale);
        return new Point(mapX, mapY);
    }

    /**
     * Overwrites downX/downY in place, so it must run once per touch-down value; a second call
     * would convert numbers already converted. It needs displayRect set by setDisplayBounds.
     */
    final void convertDownToMap() {
        float scale = displayRect.width() / mapUnits;
        downX = (int) Math.rint((downX - displayRect.left) / scale);
        downY = (int) Math.rint((downY - displayRect.top) / scale);
    }

    /**
     * Same in-place conversion for curX/curY, with the same once-per-value rule.
     */
    final void convertCurrentToMap() {
        float scale = displayRect.width() / mapUnits;
        curX = (int) Math.rint((curX - displayRect.left) / scale);
        curY = (int) Math.rint((curY - displayRect.top) / scale);
    }

    /**
     * Copies the values into its own RectF, so later changes to the caller's object do not move
     * the shapes. An identity matrix is treated as null, and contentMatrix is rewritten only when
     * it would change; Matrix.set(null) resets it to identity.
     */
    public void setDisplayBounds(RectF displayRect, Matrix m) {
        if (this.displayRect == null) {
            this.displayRect = new RectF();
        }
        this.displayRect.set(displayRect);
        if (m != null && m.isIdentity()) {
            m = null;
        }
        if ((m == null && !contentMatrix.isIdentity()) || (m != null && !contentMatrix.equals(m))) {
            contentMatrix.set(m);
            contentMatrix.getValues(matrixValues);
        }
        refresh();
    }

    /**
     * invalidate only schedules a redraw; onDraw runs later on the UI thread.
     */
    private void refresh() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn first. Shapes follow under contentMatrix inside save/restore, so the
        // transform does not carry into later drawing, and the live preview comes last so it sits
        // on top.
        super.onDraw(canvas);
        canvas.save();
        canvas.concat(contentMatrix);
        drawShapes(canvas);
        drawActiveShape(canvas);
        canvas.restore();
    }

    /**
     * Colours are set again at the start of each group, because the groups here and
     * drawPreviewShape share and recolour dashPaint, linePaint and areaPaint.
     */
    private void drawShapes(Canvas canvas) {
        dashPaint.setColor(0xffeeca6a);
        linePaint.setColor(0xffeeca6a);
        // draw lines
        for (LaserShape line : lines) {
            // In mode 1, lines are dashed and carry a cross at the endpoint with the smaller y,
            // the handle that removeLineEndpoint tests.
            canvas.drawLine(line.getX1(), line.getY1(), line.getX2(), line.getY2(), mode == 1 ? dashPaint : linePaint);
            if (mode == 1) {
                boolean smallerUp = line.getY1() < line.getY2();
                int x = smallerUp ? line.getX1() : line.getX2();
                int y = smallerUp ? line.getY1() : line.getY2();
                canvas.drawBitmap(crossBitmap, x - crossBitmap.getWidth() / 2, y - crossBitmap.getHeight() / 2, fillPaint);
            }
        }
        // draw area
        dashPaint.setColor(0xff71bcfb);
        linePaint.setColor(0xff71bcfb);
        areaPaint.setColor(0x4058b2ff);
        for (LaserShape rect : rects) {
            // The selected rect is skipped while it is being stretched or dragged; drawActiveShape
            // draws its preview while pressed.
            if (selectedRect != null && selectedRect == rect && (rectEditMode == EditMode.Stretch ||
                    rectEditMode == EditMode.Drag)) {
                continue;
            }
            Point point1 = rect.getCorner1();
            Point point2 = rect.getCorner2();
            Point point3 = rect.getCorner3();
            Point point4 = rect.getCorner4();
            Path path = new Path();
            path.moveTo(point1.x, point1.y);
            path.lineTo(point2.x, point2.y);
            path.lineTo(point3.x, point3.y);
            path.lineTo(point4.x, point4.y);
            path.close();
            // Only in mode 6 does the selected rect show its handles: the cross at corner4 and the
            // zoom icon at corner3, the points handleTouchDown tests for Del and Stretch.
            if (mode == 6 && selectedRect != null && selectedRect == rect) {
                canvas.drawPath(path, dashPaint);
                // Offsetting by half the bitmap size centres each icon on its corner.
                canvas.drawBitmap(crossBitmap, point4.x - crossBitmap.getWidth() / 2, point4.y - crossBitmap.getHeight() / 2, fillPaint);
                canvas.drawBitmap(zoomBitmap, point3.x - zoomBitmap.getWidth() / 2, point3.y - zoomBitmap.getHeight() / 2, fillPaint);
            } else {
                canvas.drawPath(path, linePaint);
                // Outline first, then the translucent fill drawn over it.
                canvas.drawPath(path, areaPaint);
            }
        }
        // draw forbidden areas
        dashPaint.setColor(0xffeeca6a);
        linePaint.setColor(0xffeeca6a);
        areaPaint.setColor(0x66ffffff);
        for (LaserShape ia : ias) {
            // Forbidden areas follow the same rules as rects, using iaEditMode, selectedIa and
            // mode 5.
            if (selectedIa != null && selectedIa == ia && (iaEditMode == EditMode.Stretch ||
                    iaEditMode == EditMode.Drag)) {
                continue;
            }
            Point point1 = ia.getCorner1();
            Point point2 = ia.getCorner2();
            Point point3 = ia.getCorner3();
            Point point4 = ia.getCorner4();
            Path path = new Path();
            path.moveTo(point1.x, point1.y);
            path.lineTo(point2.x, point2.y);
            path.lineTo(point3.x, point3.y);
            path.lineTo(point4.x, point4.y);
            path.close();
            if (mode == 5 && selectedIa != null && selectedIa == ia) {
                canvas.drawPath(path, dashPaint);
                canvas.drawBitmap(crossBitmap, point4.x - crossBitmap.getWidth() / 2, point4.y - crossBitmap.getHeight() / 2, fillPaint);
                canvas.drawBitmap(zoomBitmap, point3.x - zoomBitmap.getWidth() / 2, point3.y - zoomBitmap.getHeight() / 2, fillPaint);
            } else {
                canvas.drawPath(path, linePaint);
                canvas.drawPath(path, areaPaint);
            }
        }
    }

    public void setWallListener(ShapeConfig.ShapeListener wallListener) {
        this.wallListener = wallListener;
    }

    /**
     * Previews the gesture only while pressed, using the same corner arithmetic handleTouchUp will
     * commit, so the preview matches the result. Del and Normal draw nothing here.
     */
    private void drawActiveShape(Canvas canvas) {
        if (pressed) {
            switch (mode) {
                case 1:
                    // Mode 1 previews a line from the touch-down point to the current point.
                    canvas.drawLine(downX, downY, curX, curY, linePaint);
                    break;
                case 5:
                    if (selectedIa != null) {
                        switch (iaEditMode) {
                            case Stretch:
                                Point point1 = selectedIa.getCorner1();
                                Point point3 = new Point(curX, curY);
                                Point point2 = new Point(point1.x, curY);
                                Point point4 = new Point(curX, point1.y);
                                drawPreviewShape(point1, point2, point3, point4, canvas, 0xffeeca6a);
                                break;
                            case Drag:
                                int dx = curX - downX;
                                int dy = curY - downY;
                                Point point5 = new Point(selectedIa.getCorner1().x + dx, selectedIa.getCorner1().y + dy);
                                Point point6 = new Point(selectedIa.getCorner2().x + dx, selectedIa.getCorner2().y + dy);
                                Point point7 = new Point(selectedIa.getCorner3().x + dx, selectedIa.getCorner3().y + dy);
                                Point point8 = new Point(selectedIa.getCorner4().x + dx, selectedIa.getCorner4().y + dy);
                                drawPreviewShape(point5, point6, point7, point8, canvas, 0xffeeca6a);
                                break;
                        }
                    }
                    break;
                case 6:
                    if (selectedRect != null) {
                        switch (rectEditMode) {
                            case Stretch:
                                Point point1 = selectedRect.getCorner1();
                                Point point3 = new Point(curX, curY);
                                Point point2 = new Point(point1.x, curY);
                                Point point4 = new Point(curX, point1.y);
                                drawPreviewShape(point1, point2, point3, point4, canvas, 0xff71bcfb);
                                break;
                            case Drag:
                                int dx = curX - downX;
                                int dy = curY - downY;
                                Point point5 = new Point(selectedRect.getCorner1().x + dx, selectedRect.getCorner1().y + dy);
                                Point point6 = new Point(selectedRect.getCorner2().x + dx, selectedRect.getCorner2().y + dy);
                                Point point7 = new Point(selectedRect.getCorner3().x + dx, selectedRect.getCorner3().y + dy);
                                Point point8 = new Point(selectedRect.getCorner4().x + dx, selectedRect.getCorner4().y + dy);
                                drawPreviewShape(point5, point6, point7, point8, canvas, 0xff71bcfb);
                                break;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Draws a dashed quad in the given colour, plus the delete and stretch icons. It leaves
     * dashPaint recoloured, which drawShapes resets at the start of the next draw.
     */
    private void drawPreviewShape(Point point1, Point point2, Point point3, Point point4, Canvas canvas, int color) {
        Path path = new Path();
        path.moveTo(point1.x, point1.y);
        path.lineTo(point2.x, point2.y);
        path.lineTo(point3.x, point3.y);
        path.lineTo(point4.x, point4.y);
        path.close();
        dashPaint.setColor(color);
        canvas.drawPath(path, dashPaint);
        canvas.drawBitmap(crossBitmap, point4.x - crossBitmap.getWidth() / 2, point4.y - crossBitmap.getHeight() / 2, fillPaint);
        canvas.drawBitmap(zoomBitmap, point3.x - zoomBitmap.getWidth() / 2, point3.y - zoomBitmap.getHeight() / 2, fillPaint);
    }

    /**
     * Adds a new ia in the view cell that GeometryUtils.computeCellRect gives for index
     * ias.size(), converted to map units, and selects it so its handles show at once. onReset
     * fires before any check. Returns false at 16 ias or when no cell is returned; outside mode 5
     * it adds nothing yet returns true.
     */
    public boolean addIa() {
        boolean isOk = true;
        if (wallListener != null) {
            wallListener.onReset();
        }
        if (ias.size() < 16) {
            if (mode == 5) {
                Rect rect = GeometryUtils.computeCellRect(getWidth(), getHeight(), ias.size(), 20, 5);
                if (rect == null) {
                    return false;
                }
                LaserShape item = new LaserShape();
                // Needs displayRect. With rect.left < rect.right and rect.top < rect.bottom, the
                // corners run top-left, bottom-left, bottom-right, top-right. That puts the
                // stretch icon on corner3 and the delete cross on corner4.
                Point point1 = toMapPoint(rect.left, rect.top);
                Point point3 = toMapPoint(rect.right, rect.bottom);

                Point point2 = new Point(point1.x, point3.y);
                Point point4 = new Point(point3.x, point1.y);

                item.setCorner1(point1).setCorner2(point2).setCorner3(point3).setCorner4(point4);
                ias.add(item);
                selectedIa = item;
                refresh();
            }
        } else {
            isOk = false;
        }

        return isOk;
    }

    /**
     * Same as addIa for rects: limited to 16 and acting only in mode 6.
     */
    public boolean addRect() {
        boolean isOk = true;
        if (wallListener != null) {
            wallListener.onReset();
        }
        if (rects.size() < 16) {
            if (mode == 6) {
                Rect rect = GeometryUtils.computeCellRect(getWidth(), getHeight(), rects.size(), 20, 5);
                if (rect == null) {
                    return false;
                }
                LaserShape item = new LaserShape();
                Point point1 = toMapPoint(rect.left, rect.top);
                Point point3 = toMapPoint(rect.right, rect.bottom);

                Point point2 = new Point(point1.x, point3.y);
                Point point4 = new Point(point3.x, point1.y);
                item.setCorner1(point1).setCorner2(point2).setCorner3(point3).setCorner4(point4);
                rects.add(item);
                selectedRect = item;
                refresh();
            }
        } else {
            isOk = false;
        }
        return isOk;
    }

    /**
     * Returns the live list, not a copy, so changes made through it show on the next redraw.
     */
    public ArrayList<LaserShape> getIaList() {
        return ias;
    }

    public ArrayList<LaserShape> getLineList() {
        return lines;
    }

    public ArrayList<LaserShape> getRectList() {
        return rects;
    }

    /**
     * Empties the lines and redraws without notifying wallListener.
     */
    public void clearLines() {
        lines.clear();
        refresh();
    }

    public void clearIa() {
        ias.clear();
        refresh();
    }

    public void clearRects() {
        rects.clear();
        refresh();
    }

    /**
     * Empties all three lists and redraws without notifying wallListener.
     */
    public void clearAll() {
        ias.clear();
        lines.clear();
        rects.clear();
        refresh();
    }
}
