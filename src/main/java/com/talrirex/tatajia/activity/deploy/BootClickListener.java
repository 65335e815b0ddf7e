/*
 * Starts the deploy flow on click: a new Bundle carries the boot activity's deployBean under the
 * key intent_bean to DeploySimpleBeginActivity, launched through IntentUtils.
 */
package com.talrirex.tatajia.activity.deploy;

import android.os.Bundle;
import android.view.View;

import com.talrirex.tatajia.utils.IntentUtils;

class BootClickListener implements View.OnClickListener {

    final BootActivity activity;

    BootClickListener(BootActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("intent_bean", activity.deployBean);
        IntentUtils.startActivity(activity.activity, DeploySimpleBeginActivity.class, bundle);
    }
}
