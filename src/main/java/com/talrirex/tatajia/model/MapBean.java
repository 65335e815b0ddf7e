/*
 * Groups a map's int type, its bitmap and two points for the robot and charger positions, in
 * public fields that the constructor fills and callers may change.
 */
package com.talrirex.tatajia.model;

import android.graphics.Bitmap;
import android.graphics.Point;

/**
 * 地图实体类
 */
public class MapBean {
    public int type;// 地图
    public Bitmap data;// 数据
    public Point robot;// 机器人位置
    public Point charge;// 充电桩位置

    public MapBean(int type, Bitmap data, Point robot, Point charge) {
        this.type = type;
        this.data = data;
        this.robot = robot;
        this.charge = charge;
    }
}
