/*
 * Click listener that only shows the cancelDialog already held by the given
 * SmartAndApDeployActivity; it builds no dialog itself.
 */
package com.talrirex.tatajia.activity.deploy;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    final SmartAndApDeployActivity activity;

    CancelDialogClickListener(SmartAndApDeployActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cancelDialog.show();
    }
}
