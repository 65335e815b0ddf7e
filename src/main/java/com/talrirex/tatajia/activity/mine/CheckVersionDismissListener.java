/*
 * When the dialog it is attached to is dismissed, detaches the listener from the update service
 * binder. The binder is null before the service connects and after it disconnects.
 */
package com.talrirex.tatajia.activity.mine;

import android.content.DialogInterface;

class CheckVersionDismissListener implements DialogInterface.OnDismissListener {
    final CheckVersionActivity activity;

    CheckVersionDismissListener(CheckVersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.updateBinder != null) {
            activity.updateBinder.resetListener();
        }
    }
}
