/*
 * Wi-Fi broadcast listener for DeploySelectWifiActivity: each scan-results broadcast makes the
 * activity refresh its list, a connectivity change is only logged, and any other action is
 * ignored.
 */
package com.talrirex.tatajia.activity.deploy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.talrirex.tatajia.utils.Logger;

/**
 * 监听wi -fi状态的变化
 */
class SelectWifiReceiver extends BroadcastReceiver {
    final DeploySelectWifiActivity activity;

    SelectWifiReceiver(DeploySelectWifiActivity deploySelectWifiActivity) {
        this.activity = deploySelectWifiActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Comparing from the constant side means a null action does not throw; it simply falls
        // through with no handling.
        if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
            this.activity.refreshList();
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            Logger.print("onReceive:CONNECTIVITY_ACTION");
        }
    }
}
