/*
 * Handles MainActivity's timed messages: keep-alive ticks, the watchdog that restarts the MQTT
 * link, and retries of the device list fetch.
 */
package com.talrirex.tatajia.activity;

import android.os.Handler;
import android.os.Message;

import com.talrirex.tatajia.model.awsInfo.BkDevices;
import com.talrirex.tatajia.utils.Logger;
import com.talrirex.tatajia.utils.auth.IotManager;

class MainHandlerCallback implements Handler.Callback {
    final MainActivity activity;

    MainHandlerCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Each 103 sends a keep-alive, refreshes, and re-arms 102 for 2500 ms, so 102 fires
            // only if no 103 arrives within 2.5 s.
            case 103: {
                IotManager.getInstance().sendKeepAlive();
                activity.scheduleRefresh(true);
                activity.messageHandler.removeMessages(102);
                activity.messageHandler.sendEmptyMessageDelayed(102, 2500L);
                break;
            }
            case 102:
                Logger.logInfo("2.5s内，没有接收到keep_alive话题", "重新连接mqtt");
                IotManager.getInstance().restartMqtt();
                // After the restart every device is told its shadow changed, so each one refreshes
                // its state.
                for (BkDevices bkDevices : activity.bkDevices) {
                    bkDevices.onAwsThingShadowChange("MainActivity_onResume");
                }
                break;
            case 111:
                // arg1 carries the remaining retry count set by ThingListCallback.onFail.
                activity.fetchDeviceList("通过handler重新获取列表", msg.arg1);
                break;
        }

        // Returning true marks every message handled, so the Handler's own handleMessage is not
        // called.
        return true;
    }
}
