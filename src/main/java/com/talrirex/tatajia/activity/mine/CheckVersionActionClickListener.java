/*
 * When clicked, asks the CheckVersionActivity it holds to start downloading the update.
 */
package com.talrirex.tatajia.activity.mine;

import android.view.View;

class CheckVersionActionClickListener implements View.OnClickListener {
    final CheckVersionActivity activity;

    CheckVersionActionClickListener(CheckVersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.downloadUpdate();
    }
}
