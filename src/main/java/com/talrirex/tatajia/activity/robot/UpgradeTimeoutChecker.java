/*
 * Polls for an upgrade timeout. Each run compares the shared UpgradeState.lastTime with the clock,
 * shows a centered timeout dialog once too much time has passed, and schedules the owner's
 * timeoutRunnable again three seconds later.
 */
package com.talrirex.tatajia.activity.robot;

import android.content.Context;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.simple.UpgradeState;
import com.talrirex.tatajia.utils.DialogUtils;

class UpgradeTimeoutChecker implements Runnable {
    final RobotVersionStateActivity owner;

    UpgradeTimeoutChecker(RobotVersionStateActivity robotVersionStateActivity) {
        this.owner = robotVersionStateActivity;
    }

    @Override
    public void run() {
        // upgrade counts as timed out after 8 minutes
        if (UpgradeState.lastTime != 0 && System.currentTimeMillis() - UpgradeState.lastTime > 480000L) {
            DialogUtils.showCenterDialog((Context) this.owner.activity, this.owner.getResources().getString(R.string.upgrade_time_out), this.owner.getResources().getString(R.string.upgrade_time_out_r));
        }
        // The repost does not depend on the check above, so polling continues until the owner
        // removes the callback from its handler.
        this.owner.handler.postDelayed(this.owner.timeoutRunnable, 3000);
    }
}
