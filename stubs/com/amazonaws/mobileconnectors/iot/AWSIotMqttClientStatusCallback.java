/* Stand-in for the AWS SDK class of this name (called members only); backed by standin.LocalCloud. */
package com.amazonaws.mobileconnectors.iot;
public interface AWSIotMqttClientStatusCallback {
    enum AWSIotMqttClientStatus { Connecting, Connected, Reconnecting, ConnectionLost }
    void onStatusChanged(AWSIotMqttClientStatus status, Throwable throwable);
}
