/*
 * Opens the deploy instructions screen on click, starting DeployInstructActivity from
 * DeployOverActivity through IntentUtils with no extras.
 */
package com.talrirex.tatajia.activity.deploy;

import android.view.View;

import com.talrirex.tatajia.utils.IntentUtils;

class InstructClickListener implements View.OnClickListener {

    final DeployOverActivity activity;

    InstructClickListener(DeployOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IntentUtils.startActivity(this.activity.activity, DeployInstructActivity.class);
    }
}
