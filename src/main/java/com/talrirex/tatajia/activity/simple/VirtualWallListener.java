/*
 * Forwards virtual-wall edits from the map to the robot. Each added or removed shape is mapped
 * from screen coordinates to robot grid values and sent through CloudApi.sendVirtualWallMessage as
 * a Line or a Rect. VisualDataRefresher applies the inverse mapping.
 */
package com.talrirex.tatajia.activity.simple;

import com.talrirex.tatajia.activity.simple.visual.LaserShape;
import com.talrirex.tatajia.activity.simple.visual.ShapeConfig;
import com.talrirex.tatajia.utils.auth.CloudApi;

import java.util.ArrayList;

class VirtualWallListener implements ShapeConfig.ShapeListener {


    /**
     * Supplies proportion, robotInfo and thingName, and receives lastMapTime.
     */
    VisualRobotActivity activity;

    VirtualWallListener(VisualRobotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAdded(int type, LaserShape shape, ArrayList<LaserShape> mAllShapes) {
        // Marks the map as just edited by the user.
        activity.lastMapTime = System.currentTimeMillis();
        // Axes are swapped and mirrored about 255: with proportion 2, startX 100 gives top 255 -
        // 50 = 205 and startY 300 gives left 105; rint rounds halves to even.
        int top = (int) Math.rint(255 - (shape.getStartX() / activity.proportion));
        int left = (int) Math.rint(255 - (shape.getStartY() / activity.proportion));
        int bottom = (int) Math.rint(255 - (shape.getEndX() / activity.proportion));
        int right = (int) Math.rint(255 - (shape.getEndY() / activity.proportion));
        // Type 0 is sent as "Line", and any other type as "Rect".
        if (type == 0) {
            // The array order is left, top, right, bottom, which differs from the order computed
            // above.
            CloudApi.sendVirtualWallMessage(activity.robotInfo.getSub_type(), activity.thingName, "Line", new int[]{left, top, right, bottom}, "add_virtual_wall");
        } else {
            CloudApi.sendVirtualWallMessage(activity.robotInfo.getSub_type(), activity.thingName, "Rect", new int[]{left, top, right, bottom}, "add_virtual_wall");
        }
    }

    /**
     * Reset sends nothing to the robot.
     */
    @Override
    public void onReset() {

    }

    @Override
    public void onItemRemoved(int type, LaserShape shape, ArrayList<LaserShape> mAllShapes) {
        activity.lastMapTime = System.currentTimeMillis();
        // Same mapping as onItemAdded, so a removal sends the values the addition sent.
        int top = (int) Math.rint(255 - (shape.getStartX() / activity.proportion));
        int left = (int) Math.rint(255 - (shape.getStartY() / activity.proportion));
        int bottom = (int) Math.rint(255 - (shape.getEndX() / activity.proportion));
        int right = (int) Math.rint(255 - (shape.getEndY() / activity.proportion));
        if (type == 0) {
            CloudApi.sendVirtualWallMessage(activity.robotInfo.getSub_type(), activity.thingName, "Line", new int[]{left, top, right, bottom}, "del_virtual_wall");
        } else {
            CloudApi.sendVirtualWallMessage(activity.robotInfo.getSub_type(), activity.thingName, "Rect", new int[]{left, top, right, bottom}, "del_virtual_wall");
        }
    }
}
