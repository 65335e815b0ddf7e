/*
 * Runnable that records text through the SSID DAO; it gets a Context through
 * listener.activity.activity because it holds no activity itself.
 */
package com.talrirex.tatajia.activity.deploy;

import com.talrirex.tatajia.chatdb.DatabaseManager;

/**
 * 保存Wifi
 */
class SaveWifiTask implements Runnable {
    final SaveClickListener listener;
    final String text;

    SaveWifiTask(SaveClickListener listener, String text) {
        this.listener = listener;
        this.text = text;
    }

    @Override
    public void run() {
        DatabaseManager.getInstance(listener.activity.activity).getSsidDao().recordSsid(text);
    }
}
