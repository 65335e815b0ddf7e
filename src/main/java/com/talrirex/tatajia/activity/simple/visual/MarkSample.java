/*
 * Mutable holder for a labelled sample: a count, parallel int arrays of x and y values, and a tag
 * that is set on its own.
 */
package com.talrirex.tatajia.activity.simple.visual;

public class MarkSample {
    private String label;
    private int count;
    private int[] xs;
    private int[] ys;
    private String tag;


    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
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

    /**
     * Returns this so calls can be chained; tag keeps its old value, and count is stored without
     * being checked against the array lengths.
     */
    public MarkSample set(String label, int count, int[] xs, int[] ys) {
        this.label = label;
        this.count = count;
        this.xs = xs;
        this.ys = ys;
        return this;
    }

    public String getTag() {
        return tag;
    }
    public void setTag(String tag) {
        this.tag = tag;
    }
}
