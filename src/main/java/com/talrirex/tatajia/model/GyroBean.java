package com.talrirex.tatajia.model;

import android.graphics.Point;

/**
 * A cleaning path from the robot: X and Y byte arrays (one byte per point), the point count and the
 * cleaning time; for the gyro map also the 200x200 map cells and the robot's cell.
 */
public class GyroBean {
    private byte[] pointX;
    private byte[] pointY;
    private int pointNum;
    private int time;
    private byte[] datas;
    private Point robot;

    public byte[] getPointX() { return pointX; }

    public void setPointX(byte[] pointX) { this.pointX = pointX; }

    public byte[] getPointY() { return pointY; }

    public void setPointY(byte[] pointY) { this.pointY = pointY; }

    public int getPointNum() { return pointNum; }

    public void setPointNum(int pointNum) { this.pointNum = pointNum; }

    public int getTime() { return time; }

    public void setTime(int time) { this.time = time; }

    public byte[] getDatas() { return datas; }

    public Point getRobot() { return robot; }
}
