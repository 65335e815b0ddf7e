/*
 * Pushes the latest map state of VisualRobotActivity into its views: wall data to graphicsView,
 * then the go-to and charger markers to markView, turning grid points back into screen
 * coordinates.
 */
package com.talrirex.tatajia.activity.simple;

class VisualDataRefresher implements Runnable {

    VisualRobotActivity activity;

    VisualDataRefresher(VisualRobotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.graphicsView.setData(activity.wallInfo);
        // 修复坐标轴，反向更新坐标
        if (activity.gotoPoint != null && activity.gotoPoint.length > 1) {
            // Inverse of VirtualWallListener's mapping: with proportion 2, gotoPoint {105, 205}
            // gives x = 2 * (255 - 205) = 100 and y = 2 * (255 - 105) = 300.
            activity.markView.setPositionPoint(true, activity.proportion * (255 - activity.gotoPoint[1]), activity.proportion * (255 - activity.gotoPoint[0]));
        } else {
            // A null array or one with fewer than two values hides the marker.
            activity.markView.setPositionPoint(false, 0, 0);
        }
        if (activity.chargerPoint != null && activity.chargerPoint.length > 1) {
            activity.markView.setChargePoint(true, activity.proportion * (255 - activity.chargerPoint[1]), activity.proportion * (255 - activity.chargerPoint[0]));
        } else {
            // The charger marker follows the same rule as the go-to marker.
            activity.markView.setChargePoint(false, 0, 0);
        }
    }
}
