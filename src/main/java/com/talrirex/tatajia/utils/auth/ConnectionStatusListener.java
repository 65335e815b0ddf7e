/*
 * Reacts to MQTT status changes for IotManager. On Connected it posts an event, sets the connected
 * and reconnect flags, and resubscribes all topics. On ConnectionLost it tries one reconnect if
 * allowed, then marks the connection as down.
 */
package com.talrirex.tatajia.utils.auth;

import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback;
import com.talrirex.tatajia.model.EventBean;
import com.talrirex.tatajia.utils.Logger;

import de.greenrobot.event.EventBus;

final class ConnectionStatusListener implements AWSIotMqttClientStatusCallback {
    @Override
    public void onStatusChanged(AWSIotMqttClientStatus status, Throwable throwable) {
        Logger.logInfo("话题监听状态改变", status.name() + "");
        if (AWSIotMqttClientStatus.Connected == status) {
            //MQTT连接成功
            EventBus.getDefault().post(new EventBean(2004));
            IotManager.mqttConnected=true;
            IotManager.autoReconnect=true;
            IotManager.resubscribeAll();

        }else if(AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.ConnectionLost==status){
            // autoReconnect is false after releaseInstance, so a deliberate disconnect is not
            // undone here.
            if(IotManager.autoReconnect){
                IotManager.connectMqtt(); //监听断开的情况下，主动连接一次。
            }
            IotManager.mqttConnected=false;
        }
    }
}
