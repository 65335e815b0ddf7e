/*
 * Calls setCleanRunning when the stored robot status code equals the ROBOT_WORK_STATUS_WORKING
 * code, and setCleanStopped for every other code.
 */
package com.talrirex.tatajia.activity.simple;

import com.talrirex.tatajia.protocol.RobotWorkStatus;

class WorkStatusCheck implements Runnable {
    final VisualRobotActivity activity;

    WorkStatusCheck(VisualRobotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.robotInfo.getmRobotStatus().getRobotStatus() == RobotWorkStatus.ROBOT_WORK_STATUS_WORKING.code) {
            activity.setCleanRunning();
        } else {
            activity.setCleanStopped();
        }
    }
}
