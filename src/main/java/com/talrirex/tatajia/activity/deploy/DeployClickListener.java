/*
 * Sends any click on its view to DeployActivity.openLocationSettings, whichever view was clicked.
 */
package com.talrirex.tatajia.activity.deploy;

import android.view.View;

class DeployClickListener implements View.OnClickListener {

    final DeployActivity activity;

    DeployClickListener(DeployActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.openLocationSettings();
    }
}
