/*
 * Click listener whose onClick does nothing, so the view it is set on reacts to taps with no
 * action.
 */
package com.talrirex.tatajia.activity.deploy;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final DeployActivity activity;

    NoOpClickListener(DeployActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
