/*
 * Click listener that opens the system Wifi settings screen for a result, with 1010 as the request
 * code the activity gets back.
 */
package com.talrirex.tatajia.activity.deploy;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * 手动连接Wifi
 */

class ManualConnectClickListener implements View.OnClickListener {
    final DeploySimpleConnActivity activity;

    ManualConnectClickListener(DeploySimpleConnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        activity.startActivityForResult(intent,1010);
    }
}
