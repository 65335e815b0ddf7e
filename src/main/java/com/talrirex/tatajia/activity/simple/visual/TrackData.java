/*
 * Holds a movement track as x and y coordinates, kept both as byte arrays and as int arrays. The
 * two forms are set independently, and every setter returns this for chaining.
 */
package com.talrirex.tatajia.activity.simple.visual;

import java.util.Arrays;

/** 运动轨迹 */
public class TrackData {

    private byte[] pointY;
    private byte[] pointX;

    private int[] pointYI;
    private int[] pointXI;

    public TrackData setPointX(byte[] pointX) {
        this.pointX = pointX;
        return this;
    }

    public byte[] getPointX() {
        return pointX;
    }

    public TrackData setPointY(byte[] pointY) {
        this.pointY = pointY;
        return this;
    }

    public byte[] getPointY() {
        return pointY;
    }

    public int[] getPointYI() {
        return pointYI;
    }

    public TrackData setPointYI(int[] pointYI) {
        this.pointYI = pointYI;
        return this;
    }

    public int[] getPointXI() {
        return pointXI;
    }

    public TrackData setPointXI(int[] pointXI) {
        this.pointXI = pointXI;
        return this;
    }

    /**
     * Arrays.toString prints null for any array not yet set, so this can be called at any stage of
     * building.
     */
    @Override
    public String toString() {
        return "Track{" +
                "pointY=" + Arrays.toString(pointY) +
                ", pointX=" + Arrays.toString(pointX) +
                ", pointYI=" + Arrays.toString(pointYI) +
                ", pointXI=" + Arrays.toString(pointXI) +
                '}';
    }
}
