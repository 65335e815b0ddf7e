/*
 * Forwards every broadcast it receives to the BaseActivity it was built with, through that
 * activity's onActionReceived.
 */
package com.talrirex.tatajia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ActivityReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    ActivityReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.onActionReceived(context, intent);
    }
}
