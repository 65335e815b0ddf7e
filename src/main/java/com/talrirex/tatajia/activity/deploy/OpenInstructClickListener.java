/*
 * Click listener that opens DeployInstructActivity through IntentUtils, using the activity's
 * activity field as context; nothing here finishes the current page.
 */
package com.talrirex.tatajia.activity.deploy;

import android.view.View;

import com.talrirex.tatajia.utils.IntentUtils;

class OpenInstructClickListener implements View.OnClickListener {
    final OldUseActivity activity;

    OpenInstructClickListener(OldUseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IntentUtils.openActivity(activity.activity, DeployInstructActivity.class);
    }
}
