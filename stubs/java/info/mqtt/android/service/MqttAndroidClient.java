// Stand-in for the Android MQTT service client (info.mqtt.android.service, not served): only what the app calls.
// It wraps a real Paho MqttAsyncClient (served) with in-memory persistence instead of running an Android service; as
// the service's client does, it tells the app on the main thread, and a token's listener may be set after the call.
package info.mqtt.android.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttAsyncClient;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttWireMessage;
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
    private final Handler main = new Handler(Looper.getMainLooper());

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
            client.setCallback(new MainThreadCallback());
            if (bufferOpts != null) {
                client.setBufferOpts(bufferOpts);
            }
        }
        Token token = new Token();
        token.token = client.connect(options, null, token);
        // The connection is made (or has failed) when the call returns; its result still reaches the listener. The app
        // asks the client it holds whether it is connected whenever a connect is reported, and starts another if not: a
        // connect still under way then would make each report start one more, without end.
        try {
            token.token.waitForCompletion();
        } catch (MqttException e) {
            // the listener is told
        }
        return token;
    }

    public IMqttToken disconnect() throws MqttException {
        Token token = new Token();
        token.token = requireClient().disconnect(null, token);
        return token;
    }

    public IMqttToken subscribe(String topic, int qos) throws MqttException {
        Token token = new Token();
        token.token = requireClient().subscribe(topic, qos, null, token);
        return token;
    }

    public IMqttToken unsubscribe(String topic) throws MqttException {
        Token token = new Token();
        token.token = requireClient().unsubscribe(topic, null, token);
        return token;
    }

    public void setCallback(MqttCallback callback) {
        this.callback = callback;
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

    /** Hands what the server says to the app's callback on the main thread. */
    private final class MainThreadCallback implements MqttCallbackExtended {
        @Override
        public void connectionLost(Throwable cause) {
            main.post(() -> {
                if (callback != null) {
                    callback.connectionLost(cause);
                }
            });
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) {
            main.post(() -> {
                if (callback != null) {
                    try {
                        callback.messageArrived(topic, message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
            main.post(() -> {
                if (callback != null) {
                    callback.deliveryComplete(token);
                }
            });
        }

        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            main.post(() -> {
                if (callback instanceof MqttCallbackExtended) {
                    ((MqttCallbackExtended) callback).connectComplete(reconnect, serverURI);
                }
            });
        }
    }

    /** A call's token: its listener, set before or after the call ends, is told on the main thread. */
    private final class Token implements IMqttToken, IMqttActionListener {
        private IMqttToken token;
        private IMqttActionListener listener;
        private Object userContext;
        private boolean ended;
        private Throwable failure;

        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
            main.post(() -> end(null));
        }

        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            main.post(() -> end(exception));
        }

        private void end(Throwable exception) {
            ended = true;
            failure = exception;
            tell();
        }

        private void tell() {
            if (listener == null) {
                return;
            }
            if (failure == null) {
                listener.onSuccess(this);
            } else {
                listener.onFailure(this, failure);
            }
        }

        @Override
        public void setActionCallback(IMqttActionListener listener) {
            this.listener = listener;
            if (ended) {
                tell();
            }
        }

        @Override
        public IMqttActionListener getActionCallback() {
            return listener;
        }

        @Override
        public void waitForCompletion() throws MqttException {
            token.waitForCompletion();
        }

        @Override
        public void waitForCompletion(long timeout) throws MqttException {
            token.waitForCompletion(timeout);
        }

        @Override
        public boolean isComplete() {
            return token.isComplete();
        }

        @Override
        public MqttException getException() {
            return token.getException();
        }

        @Override
        public IMqttAsyncClient getClient() {
            return token.getClient();
        }

        @Override
        public String[] getTopics() {
            return token.getTopics();
        }

        @Override
        public void setUserContext(Object userContext) {
            this.userContext = userContext;
        }

        @Override
        public Object getUserContext() {
            return userContext;
        }

        @Override
        public int getMessageId() {
            return token.getMessageId();
        }

        @Override
        public int[] getGrantedQos() {
            return token.getGrantedQos();
        }

        @Override
        public boolean getSessionPresent() {
            return token.getSessionPresent();
        }

        @Override
        public MqttWireMessage getResponse() {
            return token.getResponse();
        }
    }
}
