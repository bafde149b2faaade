/*
 * Runs an Android started service that connects to an MQTT broker on a background thread and
 * rebroadcasts each incoming message inside the app. onCreate starts ConnectThread, which builds
 * the client from the broker URI in the cached user config and the access token. Once the
 * connection succeeds, it sets up offline buffering, subscribes to each topic in streamingRic and
 * installs the message callback. onStartCommand fills streamingRic from the start intent, and
 * onDestroy disconnects the client. Messages leave the service only as local broadcasts with
 * action "mqttData", carrying the topic and the payload text.
 */
package com.talvaren.android.common_for_app.mqtt;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.talvaren.android.rest_utility.ApplicationData;

import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MQTTService extends Service {

    private static final String TAG = "MQTTService";

    public static final String ACTION_DATA_ARRIVED = "ACTION_DATA_ARRIVED";
    public static final String ACTION_MQTT_CONNECTED = "ACTION_MQTT_CONNECTED";
    public static final String ACTION_MQTT_DISCONNECTED = "ACTION_MQTT_DISCONNECTED";

    Thread mqttStartThread;
    String clientId = "";
    /**
     * Replaced wholesale by each start intent and read once, when the connection succeeds, so
     * topics from a later start command are not subscribed here.
     */
    ArrayList<String> streamingRic = new ArrayList<>();
    boolean running;
    /**
     * Assigned on ConnectThread and read by onDestroy on the main thread; it stays null until the
     * client has been constructed.
     */
    private info.mqtt.android.service.MqttAndroidClient mqttAndroidClient;

    public MQTTService() {
    }

    @Override
    public void onCreate() {
        running = true;
        // onCreate returns at once; client setup runs on this thread and the connection continues
        // in callbacks.
        mqttStartThread = new ConnectThread();
        mqttStartThread.start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        running = false;
        if (mqttAndroidClient != null) {
            try {
                mqttAndroidClient.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // the system may restart the service with a null intent
        if (intent != null) {
            // The key "streming_ric" must match, spelling included, the extra put by whatever
            // starts the service.
            streamingRic = intent.getStringArrayListExtra("streming_ric");
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);

    }

    public final class ConnectThread extends Thread {

        @Override
        public void run() {
            // The chain below needs a user config with data already cached in ApplicationData.
            // Otherwise the exception is caught at the end of run and no client is created.
            try {

                // The broker is the one the user config names, as in PahoMqttClient. The nanoTime
                // suffix gives each connection a distinct client id. In MQTT, a second session
                // with the same id would push the first off the broker.
                mqttAndroidClient = new info.mqtt.android.service.MqttAndroidClient(getApplicationContext(), ApplicationData.instance.getUserConfigResponse().getData().getMqttServerUri(), ("paho" + System.nanoTime()), info.mqtt.android.service.Ack.AUTO_ACK);
                MqttConnectOptions mqttConnectOptions = new MqttConnectOptions();
                // Same settings as PahoMqttClient.connect: clean session, and the documented
                // default (false) for automatic reconnect.
                mqttConnectOptions.setCleanSession(true);
                mqttConnectOptions.setAutomaticReconnect(false);
                // Authentication rests on the access token, sent as the username; the password is
                // left empty.
                mqttConnectOptions.setUserName(ApplicationData.instance.getAccessToken());
                mqttConnectOptions.setPassword("".toCharArray());
                mqttAndroidClient.connect(mqttConnectOptions).setActionCallback(new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken token) {
                        org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions disconnectedBufferOptions = new org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions();
                        // Buffering on; size, persistence and delete-oldest keep the library's
                        // documented defaults (as in PahoMqttClient).
                        disconnectedBufferOptions.setBufferEnabled(true);
                        disconnectedBufferOptions.setBufferSize(org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions.DISCONNECTED_BUFFER_SIZE_DEFAULT);
                        disconnectedBufferOptions.setPersistBuffer(org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions.PERSIST_DISCONNECTED_BUFFER_DEFAULT);
                        disconnectedBufferOptions.setDeleteOldestMessages(org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions.DELETE_OLDEST_MESSAGES_DEFAULT);

                        mqttAndroidClient.setBufferOpts(disconnectedBufferOptions);

                        // Each topic is subscribed at QoS 1 (at least once delivery) with its own
                        // SubscribeListener. A topic that throws is printed and the loop moves on.
                        for (int i=0;i<streamingRic.size();i++) {
                            try {
                                mqttAndroidClient.subscribe(streamingRic.get(i), 1).setActionCallback(new SubscribeListener(MQTTService.this, streamingRic.get(i)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Only messageArrived does any work; with automatic reconnect off and
                        // connectionLost empty, nothing here reconnects after the connection
                        // drops.
                        mqttAndroidClient.setCallback(new MqttCallbackExtended() {
                            @Override
                            public void connectionLost(Throwable cause) {

                            }

                            @Override
                            public void deliveryComplete(IMqttDeliveryToken deliveryToken) {

                            }

                            @Override
                            public void messageArrived(String topic, MqttMessage message) throws Exception {
                                // Null and empty payloads are dropped, so receivers always get
                                // non-empty text.
                                if (message.getPayload() != null) {
                                    if (message.getPayload().length > 0) {

                                        Intent intent = new Intent();
                                        intent.setAction("mqttData");
                                        // Decoded with the platform default charset, which is
                                        // UTF-8 on Android.
                                        String mess = new String(message.getPayload());

                                        intent.putExtra("topic", topic);
                                        intent.putExtra("newData", mess);
                                        // LocalBroadcastManager keeps the broadcast inside this
                                        // app's process; receivers must register for the action
                                        // "mqttData".
                                        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                                    }
                                }

                            }

                            @Override
                            public void connectComplete(boolean reconnect, String serverUri) {

                            }
                        });
                    }

                    @Override
                    public void onFailure(IMqttToken token, Throwable exception) {
                        exception.toString();
                    }
                });
            } catch (Exception e) {
                e.getMessage();
                e.printStackTrace();
            }
        }
    }

}
