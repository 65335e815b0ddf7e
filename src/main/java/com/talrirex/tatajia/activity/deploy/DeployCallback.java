/*
 * Runnable that records the activity's ssid through the SSID DAO; it reads activity.ssid when it
 * runs, not when it is built.
 */
package com.talrirex.tatajia.activity.deploy;

import com.talrirex.tatajia.chatdb.DatabaseManager;

/**
 * 保存Wifi名称
 */
class DeployCallback implements Runnable {
    final DeployWifiActivity activity;

    DeployCallback(DeployWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DatabaseManager.getInstance(activity.activity).getSsidDao().recordSsid(activity.ssid);
    }
}
