/*
 * Closes DeployInstructActivity when the view it is set on is clicked, by calling finish on the
 * held activity.
 */
package com.talrirex.tatajia.activity.deploy;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final DeployInstructActivity activity;

    FinishClickListener(DeployInstructActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
