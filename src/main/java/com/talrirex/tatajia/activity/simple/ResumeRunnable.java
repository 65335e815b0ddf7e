/*
 * Clears pendingRetry, raises netErrorPending and redraws title and status. The command tasks set
 * these two flags the opposite way.
 */
package com.talrirex.tatajia.activity.simple;

class ResumeRunnable implements Runnable {
    final VisualRobotActivity activity;

    ResumeRunnable(VisualRobotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pendingRetry = false;
        activity.netErrorPending = true;
        activity.updateTitleAndStatus();
    }
}
