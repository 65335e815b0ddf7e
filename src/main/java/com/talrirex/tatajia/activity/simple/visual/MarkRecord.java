/*
 * Plain holder for one named record: a width and height, parallel lists of x and y coordinates, a
 * list of integer indices and a scale factor. Values go in through set in one call or through the
 * single setters, and the getters return them unchanged.
 */
package com.talrirex.tatajia.activity.simple.visual;

import java.util.List;

public class MarkRecord {
    private String name;
    private int width;
    private int height;
    private List<Double> xCoords;
    private List<Double> yCoords;
    private List<Integer> indices;
    private double scale;

    public MarkRecord() {

    }

    /**
     * Stores the given lists by reference, not as copies, so later changes the caller makes
     * through them show in this record; nothing checks that the coordinate lists have equal
     * length.
     */
    public void set(String name, int width, int height, List<Double> xCoords, List<Double> yCoords, List<Integer> indices, double scale) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.xCoords = xCoords;
        this.yCoords = yCoords;
        this.indices = indices;
        this.scale = scale;
    }


    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public List<Double> getXCoords() {
        return xCoords;
    }

    public void setXCoords(List<Double> xCoords) {
        this.xCoords = xCoords;
    }

    public List<Double> getYCoords() {
        return yCoords;
    }

    public void setYCoords(List<Double> yCoords) {
        this.yCoords = yCoords;
    }

    public List<Integer> getIndices() {
        return indices;
    }

    public void setIndices(List<Integer> indices) {
        this.indices = indices;
    }


    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }
}
