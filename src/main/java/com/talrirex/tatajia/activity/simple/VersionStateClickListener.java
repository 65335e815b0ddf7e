/*
 * Click handler that asks SRobotVersionStateActivity to retry the upgrade.
 */
package com.talrirex.tatajia.activity.simple;

import android.view.View;

class VersionStateClickListener implements View.OnClickListener {

    SRobotVersionStateActivity activity;

    VersionStateClickListener(SRobotVersionStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.retryUpgrade();
    }
}
