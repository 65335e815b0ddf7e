/*
 * Broadcast receiver for SmartAndApDeployActivity: it passes Wifi scan results to onScanResults
 * only in AP mode and only logs connectivity changes.
 */
package com.talrirex.tatajia.activity.deploy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.talrirex.tatajia.utils.Logger;

/**
 * Wifi扫描结果及网络变化广播
 */
class WifiScanReceiver extends BroadcastReceiver {
    final SmartAndApDeployActivity activity;

    WifiScanReceiver(SmartAndApDeployActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.logInfo("BroadcastReceiver", "广播消息");
        if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
            // When apWifiConfig is false, scan results are ignored.
            if (activity.apWifiConfig) {
                // getScanResults returns the latest scan list held by WifiManager.
                activity.onScanResults(activity.wifiManager.getScanResults());
            }
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            Logger.logVerbose("onReceive:CONNECTIVITY_ACTION");
        }

    }
}
