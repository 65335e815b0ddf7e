/*
 * Holds map geometry as plain data: wall lines and wall rectangles as parallel byte arrays of x
 * and y coordinates, and forbidden zones, planning rectangles and laser wall lines as parallel int
 * arrays, plus the map origin, width and height. Every member except toString is a getter or
 * setter over one field. Nothing ties the arrays to each other or to the point counts, so a caller
 * must fill matching x and y arrays and set the counts itself.
 */
package com.talrirex.tatajia.model;

import java.util.Arrays;
import java.util.List;

public class WallBean {
    /**
     * Each x and y array is read as pairs by index. They start null and stay null until set, and
     * the setters keep the caller's array reference, so later changes to that array show through
     * the getters.
     */
    private byte[] wall_line_x = null;
    private byte[] wall_line_y = null;
    private byte[] wall_rect_x = null;
    private byte[] wall_rect_y = null;

    /**
     * These counts are set separately from the arrays and are never checked against their lengths.
     * They default to 0.
     */
    private int wall_line_point_num;
    private int wall_rect_point_num;
    private int[] forbidden_zone_x = null;
    private int[] forbidden_zone_y = null;

    /**
     * Unlike the four byte arrays above, these arrays hold int coordinates and have no count
     * field, so their length is the only size available.
     */
    private int[] planning_rect_x;
    private int[] planning_rect_y;

    ////////////////////////////////////激光墙
    private int[] laser_wall_line_x;
    private int[] laser_wall_line_y;


    public void setWall_line_x(byte[] wall_line_x) {
        this.wall_line_x = wall_line_x;
    }

    public void setWall_line_y(byte[] wall_line_y) {
        this.wall_line_y = wall_line_y;
    }

    public void setWall_rect_x(byte[] wall_rect_x) {
        this.wall_rect_x = wall_rect_x;
    }

    public void setWall_rect_y(byte[] wall_rect_y) {
        this.wall_rect_y = wall_rect_y;
    }

    public void setWall_line_point_num(int wall_line_point_num) {
        this.wall_line_point_num = wall_line_point_num;
    }

    public void setWall_rect_point_num(int wall_rect_point_num) {
        this.wall_rect_point_num = wall_rect_point_num;
    }

    public void setForbidden_zone_x(int[] forbidden_zone_x) {
        this.forbidden_zone_x = forbidden_zone_x;
    }

    public void setForbidden_zone_y(int[] forbidden_zone_y) {
        this.forbidden_zone_y = forbidden_zone_y;
    }

    public byte[] getWall_line_x() {
        return wall_line_x;
    }

    public byte[] getWall_line_y() {
        return wall_line_y;
    }

    public byte[] getWall_rect_x() {
        return wall_rect_x;
    }

    public byte[] getWall_rect_y() {
        return wall_rect_y;
    }

    public int getWall_line_point_num() {
        return wall_line_point_num;
    }

    public int getWall_rect_point_num() {
        return wall_rect_point_num;
    }

    public int[] getForbidden_zone_x() {
        return forbidden_zone_x;
    }

    public int[] getForbidden_zone_y() {
        return forbidden_zone_y;
    }

    @Override
    public String toString() {
        // Arrays.toString prints null for an unset array instead of throwing. MapOrigin is printed
        // through the List's own toString, or as null when unset.
        return "WallBean{" +
                "wall_line_point_num=" + wall_line_point_num +
                ", wall_rect_point_num=" + wall_rect_point_num +
                ", wall_line_x=" + Arrays.toString(wall_line_x) +
                ", wall_line_y=" + Arrays.toString(wall_line_y) +
                ", wall_rect_x=" + Arrays.toString(wall_rect_x) +
                ", wall_rect_y=" + Arrays.toString(wall_rect_y) +
                ", forbidden_zone_x=" + Arrays.toString(forbidden_zone_x) +
                ", forbidden_zone_y=" + Arrays.toString(forbidden_zone_y) +
                ", planning_rect_x=" + Arrays.toString(planning_rect_x) +
                ", planning_rect_y=" + Arrays.toString(planning_rect_y) +
                ", laser_wall_line_x=" + Arrays.toString(laser_wall_line_x) +
                ", laser_wall_line_y=" + Arrays.toString(laser_wall_line_y) +
                ", MapOrigin=" + MapOrigin +
                ", MapWidth=" + MapWidth +
                ", MapHigh=" + MapHigh +
                '}';
    }

    public int[] getPlanning_rect_x() {
        return planning_rect_x;
    }

    public void setPlanning_rect_x(int[] planning_rect_x) {
        this.planning_rect_x = planning_rect_x;
    }

    public int[] getPlanning_rect_y() {
        return planning_rect_y;
    }

    public void setPlanning_rect_y(int[] planning_rect_y) {
        this.planning_rect_y = planning_rect_y;
    }

    public int[] getLaser_wall_line_x() {
        return laser_wall_line_x;
    }

    public void setLaser_wall_line_x(int[] laser_wall_line_x) {
        this.laser_wall_line_x = laser_wall_line_x;
    }

    public int[] getLaser_wall_line_y() {
        return laser_wall_line_y;
    }

    public void setLaser_wall_line_y(int[] laser_wall_line_y) {
        this.laser_wall_line_y = laser_wall_line_y;
    }

    /**
     * Map origin as a list of integers. Its size and order are not checked here, and it is null
     * until set.
     */
    private List<Integer> MapOrigin;

    public List<Integer> getMapOrigin() {
        return MapOrigin;
    }

    public void setMapOrigin(List<Integer> mapOrigin) {
        MapOrigin = mapOrigin;
    }

    // 基本属性：地图宽, 默认0
    private int MapWidth;

    public int getMapWidth() {
        return MapWidth;
    }

    public void setMapWidth(int mapWidth) {
        MapWidth = mapWidth;
    }

    /**
     * Map height, named MapHigh. Like MapWidth, it stays 0 when never set.
     */
    private int MapHigh;

    public int getMapHigh() {
        return MapHigh;
    }

    public void setMapHigh(int mapHigh) {
        MapHigh = mapHigh;
    }
}
