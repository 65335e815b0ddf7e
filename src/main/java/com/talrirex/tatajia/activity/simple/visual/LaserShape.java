package com.talrirex.tatajia.activity.simple.visual;

import android.graphics.Point;

/**
 * A wall shape in map units. A line or a rectangle is given by its two ends (x1,y1)-(x2,y2),
 * kept as corner1 and corner3; a quad also has corner2 and corner4 (p1 p2 p3 p4 around the edge,
 * so corner1 and corner3 are opposite). getPointN is the same as getCornerN.
 */
public class LaserShape {
    private Point corner1, corner2, corner3, corner4;

    public void set(int x1, int y1, int x2, int y2) {
        setLine(x1, y1, x2, y2);
    }

    public void setLine(int x1, int y1, int x2, int y2) {
        corner1 = new Point(x1, y1);
        corner3 = new Point(x2, y2);
    }

    public int getX1() { return corner1.x; }

    public int getY1() { return corner1.y; }

    public int getX2() { return corner3.x; }

    public int getY2() { return corner3.y; }

    public int getStartX() { return getX1(); }

    public int getStartY() { return getY1(); }

    public int getEndX() { return getX2(); }

    public int getEndY() { return getY2(); }

    public Point getCorner1() { return corner1; }

    public Point getCorner2() { return corner2; }

    public Point getCorner3() { return corner3; }

    public Point getCorner4() { return corner4; }

    public LaserShape setCorner1(Point p) { corner1 = p; return this; }

    public LaserShape setCorner2(Point p) { corner2 = p; return this; }

    public LaserShape setCorner3(Point p) { corner3 = p; return this; }

    public LaserShape setCorner4(Point p) { corner4 = p; return this; }

    public Point getPoint1() { return corner1; }

    public Point getPoint2() { return corner2; }

    public Point getPoint3() { return corner3; }

    public Point getPoint4() { return corner4; }

    public LaserShape setPoint1(Point p) { return setCorner1(p); }

    public LaserShape setPoint2(Point p) { return setCorner2(p); }

    public LaserShape setPoint3(Point p) { return setCorner3(p); }

    public LaserShape setPoint4(Point p) { return setCorner4(p); }
}
