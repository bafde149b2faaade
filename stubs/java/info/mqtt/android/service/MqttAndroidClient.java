// Stand-in for the Android MQTT service client (info.mqtt.android.service, not served): only what the app calls.
// It wraps a real Paho MqttAsyncClient (served) with in-memory persistence instead of running an Android service.
package info.mqtt.android.service;

import android.content.Context;

import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * An MQTT client for one server. The Paho client is made on the first connect; the callback and
 * buffer options set before that are handed to it then.
 */
public class MqttAndroidClient {
    private final Context context;
    private final String serverURI;
    private final String clientId;
    private final Ack ackType;
    private MqttAsyncClient client;
    private MqttCallback callback;
    private DisconnectedBufferOptions bufferOpts;

    public MqttAndroidClient(Context context, String serverURI, String clientId, Ack ackType) {
        this.context = context;
        this.serverURI = serverURI;
        this.clientId = clientId;
        this.ackType = ackType;
    }

    /** A client whose id is generated. */
    public MqttAndroidClient(Context context, String serverURI, Ack ackType) {
        this(context, serverURI, MqttAsyncClient.generateClientId(), ackType);
    }

    public String getServerURI() {
        return serverURI;
    }

    public String getClientId() {
        return clientId;
    }

    public boolean isConnected() {
        return client != null && client.isConnected();
    }

    public IMqttToken connect(MqttConnectOptions options) throws MqttException {
        if (client == null) {
            client = new MqttAsyncClient(serverURI, clientId, new MemoryPersistence());
            client.setManualAcks(ackType == Ack.MANUAL_ACK);
            if (callback != null) {
                client.setCallback(callback);
            }
            if (bufferOpts != null) {
                client.setBufferOpts(bufferOpts);
            }
        }
        return client.connect(options);
    }

    public IMqttToken disconnect() throws MqttException {
        return requireClient().disconnect();
    }

    public IMqttToken subscribe(String topic, int qos) throws MqttException {
        return requireClient().subscribe(topic, qos);
    }

    public IMqttToken unsubscribe(String topic) throws MqttException {
        return requireClient().unsubscribe(topic);
    }

    public void setCallback(MqttCallback callback) {
        this.callback = callback;
        if (client != null) {
            client.setCallback(callback);
        }
    }

    public void setBufferOpts(DisconnectedBufferOptions bufferOpts) {
        this.bufferOpts = bufferOpts;
        if (client != null) {
            client.setBufferOpts(bufferOpts);
        }
    }

    private MqttAsyncClient requireClient() throws MqttException {
        if (client == null) {
            throw new MqttException(MqttException.REASON_CODE_CLIENT_NOT_CONNECTED);
        }
        return client;
    }
}
