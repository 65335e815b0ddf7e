/*
 * Connects CheckVersionActivity to UpdateService. On connect it keeps the local binder and
 * attaches the activity's update listener. On disconnect it clears the binder, and other code
 * checks that field for null.
 */
package com.talrirex.tatajia.activity.mine;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.talrirex.tatajia.service.UpdateService;

class UpdateServiceConnection implements ServiceConnection {
    final CheckVersionActivity activity;

    UpdateServiceConnection(CheckVersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.updateBinder = null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast expects the service to return its LocalBinder.
        activity.updateBinder = (UpdateService.LocalBinder) service;
        // The dialog is shown only when attachListener returns true, and only if it is not already
        // showing.
        if (activity.updateBinder.attachListener(activity.updateListener)) {
            if (!activity.downloadDialog.isShowing()) {
                activity.downloadDialog.show();
            }
        }
    }
}
