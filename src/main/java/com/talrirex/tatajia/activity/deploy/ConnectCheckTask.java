/*
 * Self-rescheduling Runnable: each run starts a Wifi scan if Wifi is enabled, then posts the
 * activity's checkRunnable again after 1000 ms.
 */
package com.talrirex.tatajia.activity.deploy;

/**
 * 每秒扫描一次Wifi，直到页面关闭
 */
class ConnectCheckTask implements Runnable {
    final DeploySimpleBeginActivity activity;

    ConnectCheckTask(DeploySimpleBeginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.wifiManager.isWifiEnabled()) {
            activity.wifiManager.startScan();
        }

        // The finishing flag is the only stop condition, so the chain ends at the first run after
        // it is set.
        if (!activity.finishing) {
            activity.handler.postDelayed(activity.checkRunnable, 1000);
        }
    }
}
