/*
 * Wraps the activity's loadRobotInfo in a Runnable so the reload can be queued or delayed.
 */
package com.talrirex.tatajia.activity.simple;

class RefreshMapRunnable implements Runnable {
    final VisualRobotActivity activity;

    RefreshMapRunnable(VisualRobotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadRobotInfo();
    }
}
