/*
 * When clicked, starts an update only if a latest version is known and its code is higher than the
 * installed code. Otherwise it shows a dialog saying the app is current.
 */
package com.talrirex.tatajia.activity.mine;

import android.view.View;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.view.dialog.MessageDialog;

class CheckVersionUpdateClickListener implements View.OnClickListener {
    final CheckVersionActivity activity;

    CheckVersionUpdateClickListener(CheckVersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null latestVersion also leads to the up-to-date dialog, as do equal codes, e.g. 12
        // against 12.
        if (activity.latestVersion != null && activity.latestVersion.getLatestVersion() > activity.currentVersionCode) {
            activity.startUpdate();
        } else {
            new MessageDialog(activity.activity)
                    .setMessage(activity.getString(R.string.dialog_app_newest, activity.currentVersionName)).build().show();
        }
    }
}
