/* Stand-in for the AWS SDK class of this name (called members only); backed by standin.LocalCloud. */
package com.amazonaws.mobileconnectors.iot;
import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus;
import java.nio.charset.StandardCharsets;
import standin.LocalCloud;
/* A client of the local cloud's MQTT bus; status and messages arrive on the bus thread. Any endpoint is accepted. */
public class AWSIotMqttManager {
    private boolean autoReconnect = true;
    private volatile boolean connected;
    private volatile Object attempt; // the connect under way; a disconnect or a newer connect ends it
    private AWSIotMqttClientStatusCallback callback;
    private AWSCredentialsProvider provider;
    public AWSIotMqttManager(String clientId, String endpoint) { }
    public void setAutoReconnect(boolean enabled) { autoReconnect = enabled; }
    public void setKeepAlive(int seconds) { }
    public void connect(AWSCredentialsProvider provider, AWSIotMqttClientStatusCallback cb) {
        callback = cb;
        this.provider = provider;
        LocalCloud cloud = LocalCloud.get();
        Object mine = attempt = new Object();
        cloud.onBus(() -> cb.onStatusChanged(AWSIotMqttClientStatus.Connecting, null));
        cloud.onBus(() -> {
            if (attempt != mine) return;
            cloud.connect(this, () -> lost(new AmazonClientException("Connection lost")));
            connected = true;
            cb.onStatusChanged(AWSIotMqttClientStatus.Connected, null);
        });
    }
    private void lost(Throwable t) {
        connected = false;
        LocalCloud.get().disconnect(this);
        if (callback == null) return;
        if (autoReconnect && t != null) {
            callback.onStatusChanged(AWSIotMqttClientStatus.Reconnecting, t);
            connect(provider, callback);
        } else callback.onStatusChanged(AWSIotMqttClientStatus.ConnectionLost, t);
    }
    private void checkConnected() {
        if (!connected) throw new AmazonClientException("Client is disconnected or not yet connected.");
    }
    public void subscribeToTopic(String topic, AWSIotMqttQos qos, AWSIotMqttNewMessageCallback cb) {
        checkConnected();
        LocalCloud.get().subscribe(this, topic, cb::onMessageArrived);
    }
    public void unsubscribeTopic(String topic) {
        checkConnected();
        LocalCloud.get().unsubscribe(this, topic);
    }
    public void publishString(String str, String topic, AWSIotMqttQos qos) {
        checkConnected();
        LocalCloud.get().publish(topic, str.getBytes(StandardCharsets.UTF_8));
    }
    public boolean disconnect() {
        attempt = null;
        if (!connected) return false;
        LocalCloud.get().onBus(() -> lost(null));
        connected = false;
        return true;
    }
    /** Forgets reconnect attempts; a lost connection reconnects at once (see lost()), so none are pending to forget. */
    public void resetReconnect() { }
}
