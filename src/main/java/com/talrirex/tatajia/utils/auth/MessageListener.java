/*
 * Forwards every arriving MQTT message, with its topic and raw bytes, to IotManager.onMessage,
 * which does all the parsing.
 */
package com.talrirex.tatajia.utils.auth;

import com.amazonaws.mobileconnectors.iot.AWSIotMqttNewMessageCallback;

//消息接收监听
final class MessageListener implements AWSIotMqttNewMessageCallback {
    @Override
    public void onMessageArrived(String topic, byte[] data) {
       IotManager.onMessage(topic,data);
    }
}
