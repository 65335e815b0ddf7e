/*
 * Hit-tests touch points against shapes on the map view and converts shapes between forms. A shape
 * is read as a segment from (X1,Y1) to (X2,Y2), as the axis-aligned box those two corners span, or
 * as a quad of four points. The thick-line and inside tests share one rule: inside a rectangle,
 * the distances to its four edge lines add up to two adjacent side lengths, and outside the sum is
 * larger. List scans run from the last element to the first and stop at the first hit.
 */
package com.talrirex.tatajia.activity.simple.visual;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.common.primitives.Bytes;

import java.util.List;

public class GeometryUtils {
    public static byte[] toByteArray(List<Byte> bytes) {
        return Bytes.toArray(bytes);
    }

    /**
     * Orders the two stored corners so that left <= right and top <= bottom, whichever way the
     * shape was dragged: (50,80)-(10,20) gives left 10, top 20, right 50, bottom 80. A null shape
     * yields null.
     */
    public static Rect toRect(LaserShape shape) {
        if (shape == null) return null;
        int left = shape.getX1() < shape.getX2() ? shape.getX1() : shape.getX2();
        int right = shape.getX1() < shape.getX2() ? shape.getX2() : shape.getX1();
        int top = shape.getY1() < shape.getY2() ? shape.getY1() : shape.getY2();
        int bottom = shape.getY1() < shape.getY2() ? shape.getY2() : shape.getY1();
        return new Rect(left, top, right, bottom);
    }

    // 矩形的线宽
    public static boolean isTouchingThickLine(double x1, double y1, double x2, double y2, int lineThickness,float x, float y) {
        // The offsets are the segment's unit normal scaled by lineThickness, so the four corners
        // below form a band reaching lineThickness to each side of the segment. With (0,0)-(10,0)
        // and thickness 14 the corners are (0,14),(10,14),(10,-14),(0,-14). The point (5,3) sums
        // to 11+5+17+5 = 38, which equals 10+28, so it touches; (15,0) sums to 48 and does not. A
        // zero-length segment divides by zero, every value turns NaN, and the result is false.
        double offsetX = lineThickness * (y2 - y1) / Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
        double offsetY = lineThickness * (x2 - x1) / Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));

        // 粗实线上两条边界线的坐标
        double _x1 = x1 - offsetX;
        double _x2 = x2 - offsetX;
        double _x3 = x2 + offsetX;
        double _x4 = x1 + offsetX;
        double _y1 = y1 + offsetY;
        double _y2 = y2 + offsetY;
        double _y3 = y2 - offsetY;
        double _y4 = y1 - offsetY;

        double first = distanceToLine(_x1, _y1, _x2, _y2, x, y);
        double second = distanceToLine(_x2, _y2, _x3, _y3, x, y);
        double third = distanceToLine(_x3, _y3, _x4, _y4, x, y);
        double fourth = distanceToLine(_x4, _y4, _x1, _y1, x, y);

        double thickLength = first + second + third + fourth;
        double lineLength = distance(_x1, _y1, _x2, _y2) + distance(_x2, _y2, _x3, _y3);
        return Math.rint(thickLength) == Math.rint(lineLength);
    }

    // 触碰到了矩形的角
    public static boolean isNearAnyCorner(float startX, float startY, List<LaserShape> rectSilhouettes, int crossWidth) {

        // Each shape is normalized with toRect, and only its (right, top) corner is measured. A
        // hit needs a Euclidean distance strictly below crossWidth. A null or empty list gives
        // false.
        if (rectSilhouettes == null || rectSilhouettes.size() < 1) return false;

        boolean result = false;

        for (int i = rectSilhouettes.size() - 1; i >= 0; i--) { // 由后向前找
            LaserShape shape = rectSilhouettes.get(i);

            Rect rect = toRect(shape);
            float x_distance = Math.abs(rect.right - startX);
            float y_distance = Math.abs(rect.top - startY);
            float distance = (float) Math.sqrt(Math.pow(x_distance, 2) + Math.pow(y_distance, 2));

            if (distance < crossWidth) {
                result = true;
                break;
            }
        }

        return result;
    }

    // 矩形的角顶点
    public static boolean isWithinDistance(float x_start, float y_start, int x_stop, int y_stop, int distance) {

        // The comparison is strict: (0,0) against (3,4) gives radius 5, which does not count as
        // within distance 5.
        float x_distance = Math.abs(x_stop - x_start);
        float y_distance = Math.abs(y_stop - y_start);
        float radius = (float) Math.sqrt(Math.pow(x_distance, 2) + Math.pow(y_distance, 2));

        return radius < distance;
    }

    // 矩形的边
    public static boolean isOnAnyEdge(float x, float y, List<LaserShape> rectSilhouettes) {

        // Each shape is expanded into the box (X1,Y1),(X2,Y1),(X2,Y2),(X1,Y2). Its edges are
        // tested in that order as 14-unit thick lines, and the first edge hit on any shape returns
        // true.
        if (rectSilhouettes == null || rectSilhouettes.size() < 1) return false;

        // 矩形的线宽
        int lineThickness = 14;
        boolean result = false;

        for (int i = rectSilhouettes.size() - 1; i >= 0; i--) { // 由后向前找
            LaserShape shape = rectSilhouettes.get(i);
            double x1, y1, x2, y2;
            double x3, y3, x4, y4;

            x1 = shape.getX1();
            y1 = shape.getY1();

            x2 = shape.getX2();
            y2 = shape.getY1();

            x3 = shape.getX2();
            y3 = shape.getY2();

            x4 = shape.getX1();
            y4 = shape.getY2();

            if (isTouchingThickLine(x1, y1, x2, y2, lineThickness, x, y)) { // 上边
                result = true;
                break;
            } else if (isTouchingThickLine(x2, y2, x3, y3, lineThickness, x, y)) { // 右边
                result = true;
                break;
            } else if (isTouchingThickLine(x3, y3, x4, y4, lineThickness, x, y)) { // 下边
                result = true;
                break;
            } else if (isTouchingThickLine(x4, y4, x1, y1, lineThickness, x, y)) { // 左边
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Treats each shape as one segment from (X1,Y1) to (X2,Y2) and reports whether the point lies
     * within 14 units of it.
     */
    public static boolean isNearAnyShape(float startX, float startY, List<LaserShape> shapeList) {

        if (shapeList == null || shapeList.size() < 1) return false;

        // 矩形的线宽
        int lineThickness = 14;
        boolean result = false;

        for (int i = shapeList.size() - 1; i >= 0; i--) { // 由后向前找
            LaserShape shape = shapeList.get(i);

            if (isTouchingThickLine(shape.getX1(), shape.getY1(), shape.getX2(), shape.getY2(), lineThickness, startX, startY)) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * 点 (x,y) 到经过 (x1,y1)、(x2,y2) 的直线的距离
     */
    private static double distanceToLine(double x1, double y1, double x2, double y2, float x, float y) {
        // Standard point-to-line distance to the infinite line, not clipped to the segment.
        // Coincident defining points give a zero divisor and NaN.
        double d = Math.abs(x2 * y1 - x1 * y2 + (x * (y2 - y1) + y * (x1 - x2)))
                / Math.sqrt(Math.pow((y2 - y1), 2) + Math.pow((x1 - x2), 2));

        return d;
    }

    /**
     * 计算两点之间距离
     */
    public static double distance(double x1, double y1, double x2, double y2) {
        return Math.sqrt(Math.pow((x1 - x2), 2) + Math.pow((y1 - y2), 2));
    }

    /**
     * 判断点是否在矩形内部
     */
    public static boolean isPointInside(LaserShape rect, float x, float y) {
        // The corners are reordered first so that p1..p4 run around the perimeter, because the
        // distance-sum rule only holds with edges in that order and for a rectangle. Coincident
        // corners give NaN distances and false.
        rect = normalizeQuad(rect);
        Point p1, p2, p3, p4;
        p1 = rect.getPoint1();
        p2 = rect.getPoint2();
        p3 = rect.getPoint3();
        p4 = rect.getPoint4();

        double line1 = distanceToLine(p1.x, p1.y, p2.x, p2.y, x, y);
        double line2 = distanceToLine(p2.x, p2.y, p3.x, p3.y, x, y);
        double line3 = distanceToLine(p3.x, p3.y, p4.x, p4.y, x, y);
        double line4 = distanceToLine(p4.x, p4.y, p1.x, p1.y, x, y);

        line1 = line1 + line2 + line3 + line4;
        line1 = Math.rint(line1);
        line2 = distance(p1.x, p1.y, p2.x, p2.y) + distance(p2.x, p2.y, p3.x, p3.y);
        return line1 == Math.rint(line2);
    }

    /**
     * The last shape containing the point wins. It is moved to the end of the list so that later
     * calls find it first, which means the list must be modifiable. Null is returned when no shape
     * contains the point, including for an empty list.
     */
    public static LaserShape pickShapeAt(List<LaserShape> shapeList, float x, float y) {
        LaserShape ret = null;
        for (int i = shapeList.size() - 1; i >= 0; i--) {
            ret = shapeList.get(i);
            if (isPointInside(ret, x, y)) {
                // 将触发点拉至顶部
                shapeList.add(shapeList.remove(i));
                break;
            }
            ret = null;
        }
        return ret;
    }

    /**
     * 位置关系： p1 _____ p2
     * \ /
     * \ /
     * _____
     * p4          p3
     */
    public static LaserShape normalizeQuad(LaserShape rect) {

        // If any point is null, the shape comes back unchanged. Otherwise the farthest of p1's
        // three neighbours is taken as the opposite corner and moved to slot 3, and the other two
        // are ordered by the side of that diagonal they fall on. With p1 (0,0), p2 (10,10), p3
        // (10,0), p4 (0,10), p1-p2 is longest and p3 is not on the tested side, giving
        // (0,0),(10,0),(10,10),(0,10). If p1-p3 is longest, or on a tie, the order is kept.
        Point p1 = rect.getPoint1();
        Point p2 = rect.getPoint2();
        Point p3 = rect.getPoint3();
        Point p4 = rect.getPoint4();
        if (p1 == null || p2 == null || p3 == null || p4 == null) return rect;

        double line12 = distance(p1.x, p1.y, p2.x, p2.y);
        double line13 = distance(p1.x, p1.y, p3.x, p3.y);
        double line14 = distance(p1.x, p1.y, p4.x, p4.y);
        int tmpX1, tmpX2, tmpX3, tmpX4;
        int tmpY1, tmpY2, tmpY3, tmpY4;
        tmpX1 = p1.x;
        tmpX2 = p2.x;
        tmpX3 = p3.x;
        tmpX4 = p4.x;
        tmpY1 = p1.y;
        tmpY2 = p2.y;
        tmpY3 = p3.y;
        tmpY4 = p4.y;

        if (line12 > line13 && line12 > line14) {
            // p1-p2 边
            tmpX3 = p2.x;
            tmpY3 = p2.y;

            if (isLeftOfLine(p1, p2, p3)) {
                // p3在左侧
                tmpX2 = p4.x;
                tmpY2 = p4.y;

                tmpX4 = p3.x;
                tmpY4 = p3.y;
            } else {
                tmpX2 = p3.x;
                tmpY2 = p3.y;

                tmpX4 = p4.x;
                tmpY4 = p4.y;
            }
        } else if (line14 > line12 && line14 > line13) {
            // p1-p4 边
            tmpX3 = p4.x;
            tmpY3 = p4.y;

            if (isLeftOfLine(p1, p4, p2)) {
                // p2在左侧
                tmpX2 = p3.x;
                tmpY2 = p3.y;

                tmpX4 = p2.x;
                tmpY4 = p2.y;
            } else {
                tmpX2 = p2.x;
                tmpY2 = p2.y;

                tmpX4 = p3.x;
                tmpY4 = p3.y;
            }
        }

        return rect.setPoint1(new Point(tmpX1, tmpY1)).setPoint2(new Point(tmpX2, tmpY2)).setPoint3(new Point(tmpX3, tmpY3))
                .setPoint4(new Point(tmpX4, tmpY4));
    }

    /**
     * Sign test of the line equation through p1 and p2. For p1 (0,0) and p2 (10,0) the value is
     * -10·y, so it is true only for y > 0, and points on the line give false.
     */
    private static boolean isLeftOfLine(Point p1, Point p2, Point p) {
        double A = p2.y - p1.y;
        double B = p1.x - p2.x;
        double C = p2.x * p1.y - p1.x * p2.y;
        return A * p.x + B * p.y + C < 0;
    }

    /** 通过index从图中切割格子 */
    public static Rect computeCellRect(int w, int h, int index, int cellSize, int rectCount) {
        // A zero width or height gives null. The base region is the middle third of the width and
        // the middle fifth of the height, each cut with integer division first. It is then shifted
        // one cellSize per column and row, with index counted row-major across rectCount columns.
        // Example: w 300, h 500, cellSize 20, rectCount 4, index 6 gives column 2 and row 1, so
        // left 140, right 240, top 220, bottom 320. A rectCount of 0 throws ArithmeticException.
        if (w == 0 || h == 0) return null;

        int leftOffset = cellSize * (index % rectCount);
        int topOffset = cellSize * (index / rectCount);

        int roi_left = w / 3;

        int roi_right = w / 3 * 2;

        int roi_top = h / 5 * 2;
        int roi_bottom = h / 5 * 3;

        Rect roi = new Rect();
        roi.left = roi_left + leftOffset;
        roi.right = roi_right + leftOffset;
        roi.top = roi_top + topOffset;
        roi.bottom = roi_bottom + topOffset;
        return roi;
    }
}
