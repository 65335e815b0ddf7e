/*
 * Handles a point chosen on the map: it stamps lastMapTime, puts the position marker there, resets
 * editMode to 0, refreshes the mode display and sends a go-to-point command.
 */
package com.talrirex.tatajia.activity.simple;

import com.talrirex.tatajia.activity.simple.visual.PairListener;

class PointTouchListener implements PairListener {
    VisualRobotActivity activity;

    PointTouchListener(VisualRobotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPairChanged(int firstX, int firstY) {
        // Records when the map was last changed by the user.
        activity.lastMapTime = System.currentTimeMillis();
        activity.markView.setPositionPoint(true, firstX, firstY);
        // Must be set before refreshPointingMode so the refresh sees the cleared mode.
        activity.editMode = 0;
        // 刷新模式状态
        activity.refreshPointingMode();
        // 发送点动命令
        VisualRobotActivity.accessSendGotoPoint(activity, firstX, firstY);
    }
}
