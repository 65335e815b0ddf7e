/*
 * Click listener that only forwards the click to the activity's goToConnect, where all the work
 * happens.
 */
package com.talrirex.tatajia.activity.deploy;

import android.view.View;

/**
 * 点击下一步按钮
 */
class NextStepClickListener implements View.OnClickListener {
    final DeploySimpleBeginActivity activity;

    NextStepClickListener(DeploySimpleBeginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goToConnect();
    }
}
