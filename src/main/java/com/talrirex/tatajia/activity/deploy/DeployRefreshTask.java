/*
 * Runnable that records the activity's wifiSsid through the SSID DAO; run reads wifiSsid when it
 * executes, not when the task is built.
 */
package com.talrirex.tatajia.activity.deploy;

import com.talrirex.tatajia.chatdb.DatabaseManager;

class DeployRefreshTask implements Runnable {

    final DeployActivity activity;

    DeployRefreshTask(DeployActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DatabaseManager.getInstance(this.activity.activity).getSsidDao().recordSsid(this.activity.wifiSsid);
    }
}
