/*
 * Runnable that pushes activity.fanStatus into the activity's fan mode, reading the field when run
 * rather than when built.
 */
package com.talrirex.tatajia.activity.simple;

class FanStatusUpdater implements Runnable {
    final VisualRobotActivity activity;

    FanStatusUpdater(VisualRobotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        VisualRobotActivity.accessUpdateFanMode(activity, activity.fanStatus);
    }
}
