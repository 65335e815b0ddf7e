/*
 * Carries one batch of wall points for WallCommandSender, either as two Base64 strings or as two
 * int arrays, plus a point count. Each request fills only one of the two forms.
 */
package com.talrirex.tatajia.activity.simple.visual;

public class PointPayload {
    private String encodedX;
    private String encodedY;
    /**
     * Holds the number of entries in one coordinate list: two per line shape, or four per quad.
     */
    private int pointNum;

    private int[] xs;
    private int[] ys;

    public int getPointNum() {
        return pointNum;
    }

    public void setPointNum(int pointNum) {
        this.pointNum = pointNum;
    }

    public String getEncodedX() {
        return encodedX;
    }

    public void setEncodedX(String encodedX) {
        this.encodedX = encodedX;
    }

    public String getEncodedY() {
        return encodedY;
    }

    public void setEncodedY(String encodedY) {
        this.encodedY = encodedY;
    }

    public int[] getXs() {
        return xs;
    }

    public void setXs(int[] xs) {
        this.xs = xs;
    }

    public int[] getYs() {
        return ys;
    }

    public void setYs(int[] ys) {
        this.ys = ys;
    }
}
