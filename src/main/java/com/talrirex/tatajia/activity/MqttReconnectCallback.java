/*
 * Restarts the MQTT link when message 112 arrives, but only while the activity's handlerEnabled
 * flag is set.
 */
package com.talrirex.tatajia.activity;

import android.os.Handler;
import android.os.Message;

import com.talrirex.tatajia.utils.Logger;
import com.talrirex.tatajia.utils.auth.IotManager;

class MqttReconnectCallback implements Handler.Callback{
    final BaseActivity activity;

    MqttReconnectCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 112:
                if (activity.handlerEnabled) {
                    Logger.logInfo("mqtt链接异常，收不到话题", "重新连接");
                    IotManager.getInstance().restartMqtt();
                }
                break;
        }

        // Other message codes are ignored but still reported as handled.
        return true;
    }
}
