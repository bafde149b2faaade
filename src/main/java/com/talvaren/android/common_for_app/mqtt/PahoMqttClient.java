/*
 * Keeps one shared MQTT connection and turns its events into local broadcasts. connect builds a
 * client from the server URI in ApplicationData, stores it, and reports each attempt as action
 * "mqttconnection" with extra "connection" set to "success", "connection_lost" or
 * "connection_fail". After a successful connect, each message is parsed as QuoteData, its nonzero
 * fields are merged into the topic's QuoteSnapshot in LastTradedValues, and an "mqttData"
 * broadcast follows. Callers fetch the stored client with getMqttAndroidClient and pass it to the
 * subscribe and unsubscribe methods, so connect must run first.
 */
package com.talvaren.android.common_for_app.mqtt;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvaren.android.response_pojoUtility.QuoteSnapshot;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.common_for_app.manager.LastTradedValues;
import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.pojo.mqtt.QuoteData;
import info.mqtt.android.service.MqttAndroidClient;
import info.mqtt.android.service.Ack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public final class PahoMqttClient {

    private static final String TAG = "PahoMqttClient";

    /**
     * Created eagerly at class load; getInstance always returns this object.
     */
    private final static PahoMqttClient PahoMqttClientInstance = new PahoMqttClient();
    /**
     * Shared by isValidJson and every messageArrived call.
     */
    static Gson gson = new Gson();
    /**
     * Holds only the most recent parsed message of any topic; each arrival overwrites it.
     */
    QuoteData mqttMessageResponse;
    /**
     * Null until connect finds a server URI; replaced on every such call.
     */
    private MqttAndroidClient mqttAndroidClient;
    /**
     * Replaced with a new Intent for each forwarded message.
     */
    Intent done;

    /**
     * Mutates the given intent (action and "connection" extra) rather than copying it, so a reused
     * intent carries only the latest status; send errors are printed and swallowed.
     */
    public static void broadcastConnectionStatus(PahoMqttClient pahoMqttClient, Intent intent, String status) {
        try {
            intent.setAction("mqttconnection");
            intent.putExtra("connection", status);
            LocalBroadcastManager.getInstance(FacebookSdk.getApplicationContext()).sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static PahoMqttClient getInstance() {
        return PahoMqttClientInstance;
    }

    /**
     * Returns false only when parsing throws JsonSyntaxException; any other exception propagates to the caller.
     */
    public static boolean isValidJson(String json) {
        try {
            // Parsing into Object accepts any JSON kind (object, array, number), so true says
            // nothing about fitting QuoteData.
            gson.fromJson(json, Object.class);
            return true;
        } catch (JsonSyntaxException unused) {
            return false;
        }
    }

    /**
     * Does nothing unless user details, their data and the server URI are all non-null. Each call
     * builds a new client and replaces the stored one, which is disconnected first. Exceptions are
     * printed and swallowed.
     */
    public final void connect(final Context context) {
        try {
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                if (ApplicationData.instance.getUserConfigResponse().getData().getMqttServerUri() != null) {
                    MqttAndroidClient androidClient = new MqttAndroidClient(context, ApplicationData.instance.getUserConfigResponse().getData().getMqttServerUri(), Ack.AUTO_ACK);
                    // The old client is disconnected before the swap, and a failed disconnect does
                    // not stop the new attempt.
                    MqttAndroidClient previousClient = this.mqttAndroidClient;
                    if (previousClient != null) {
                        try {
                            previousClient.disconnect();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The field is set before the connect finishes, so getMqttAndroidClient can
                    // return a client that is still connecting or has failed.
                    this.mqttAndroidClient = androidClient;
                    MqttConnectOptions options = new MqttConnectOptions();
                    // Clean session: subscriptions are not kept across connections; receivers
                    // subscribe again on every "success" broadcast.
                    options.setCleanSession(true);
                    // Nothing here relies on the library reconnecting by itself (connectComplete is
                    // empty); the documented default (false) is kept. The three settings after it
                    // also keep the library's documented defaults.
                    options.setAutomaticReconnect(false);
                    options.setConnectionTimeout(MqttConnectOptions.CONNECTION_TIMEOUT_DEFAULT);
                    options.setKeepAliveInterval(MqttConnectOptions.KEEP_ALIVE_INTERVAL_DEFAULT);
                    options.setMaxInflight(MqttConnectOptions.MAX_INFLIGHT_DEFAULT);
                    options.setUserName(ApplicationData.instance.getMqttUserName());
                    options.setPassword("".toCharArray());
                    // The connect is asynchronous; the listener runs later, and connect itself
                    // returns at once.
                    androidClient.connect(options).setActionCallback(new IMqttActionListener() {
                        // One intent per attempt, reused by this attempt's success,
                        // connection-lost and failure broadcasts.
                        final Intent connection = new Intent();

                        @Override // org.eclipse.paho.client.mqttv3.IMqttActionListener
                        public final void onSuccess(IMqttToken token) {
                            // Buffer options are applied only when this attempt's client reports
                            // isConnected(). The "success" broadcast below is sent either way.
                            if (androidClient.isConnected()) {
                                MqttAndroidClient connectedClient = androidClient;
                                PahoMqttClient.this.getClass();
                                DisconnectedBufferOptions bufferOptions = new DisconnectedBufferOptions();
                                // Buffering is switched on (the reason these options are set); size,
                                // persistence and delete-oldest keep the library's documented defaults.
                                bufferOptions.setBufferEnabled(true);
                                bufferOptions.setBufferSize(DisconnectedBufferOptions.DISCONNECTED_BUFFER_SIZE_DEFAULT);
                                bufferOptions.setPersistBuffer(DisconnectedBufferOptions.PERSIST_DISCONNECTED_BUFFER_DEFAULT);
                                bufferOptions.setDeleteOldestMessages(DisconnectedBufferOptions.DELETE_OLDEST_MESSAGES_DEFAULT);
                                connectedClient.setBufferOpts(bufferOptions);
                            }
                            broadcastConnectionStatus(PahoMqttClient.this, this.connection, "success");
                            // The callback is installed only after success, and on this attempt's
                            // client, which may no longer be the stored field if connect ran again
                            // meanwhile.
                            androidClient.setCallback(new MqttCallbackExtended() {
                                @Override
                                public final void connectionLost(final Throwable cause) {
                                    // Only a broadcast is sent; no reconnect is started here.
                                    broadcastConnectionStatus(PahoMqttClient.this, connection, "connection_lost");
                                }

                                @Override
                                public final void deliveryComplete(IMqttDeliveryToken deliveryToken) {
                                }

                                @Override
                                public final void messageArrived(final String topic, MqttMessage message) throws Exception {
                                    // Decoded with the platform default charset.
                                    String payload = new String(message.getPayload());
                                    if (message.getPayload() != null && !Arrays.toString(message.getPayload()).isEmpty()) {
                                        try {
                                            // A syntax error drops the message with no broadcast
                                            // and leaves the previous mqttMessageResponse in
                                            // place.
                                            PahoMqttClient.this.mqttMessageResponse = PahoMqttClient.gson.fromJson(payload, QuoteData.class);
                                        } catch (JsonSyntaxException e) {
                                            e.printStackTrace();
                                            return;
                                        }
                                        QuoteData quoteData = PahoMqttClient.this.mqttMessageResponse;
                                        // A null parse result ends handling without storing or
                                        // broadcasting anything.
                                        if (quoteData == null) {
                                            return;
                                        }
                                        // The stored snapshot for the topic is reused and mutated
                                        // in place; a fresh one is used only for a topic not seen
                                        // before.
                                        QuoteSnapshot quoteSnapshot = new QuoteSnapshot();
                                        if (LastTradedValues.getLastTradedValue(topic) != null) {
                                            quoteSnapshot = LastTradedValues.getLastTradedValue(topic);
                                        }
                                        // Last, net change and percent move together only when all
                                        // three are present and nonzero; e.g. last 101.5, change
                                        // 1.5, percent 0 updates none of them, so the three stored
                                        // values stay.
                                        if (quoteData.getCfLast() != null && quoteData.getCfLast().doubleValue() != 0.0d && quoteData.getNetchng1() != null && quoteData.getNetchng1().doubleValue() != 0.0d && quoteData.getPctchng() != null && quoteData.getPctchng().doubleValue() != 0.0d) {
                                            quoteSnapshot.setCfLast(quoteData.getCfLast());
                                            quoteSnapshot.setNetChange(quoteData.getNetchng1());
                                            quoteSnapshot.setPercentage(quoteData.getPctchng());
                                        }
                                        // A null or zero bid (shown as the open price) keeps the stored one.
                                        if (quoteData.getBid() != null && quoteData.getBid().doubleValue() != 0.0d) {
                                            quoteSnapshot.setCfBid(quoteData.getBid());
                                        }
                                        // A null or zero ask (shown as the close price) keeps the stored one.
                                        if (quoteData.getAsk() != null && quoteData.getAsk().doubleValue() != 0.0d) {
                                            quoteSnapshot.setCfAsk(quoteData.getAsk());
                                        }
                                        quoteSnapshot.getClass();
                                        try {
                                            // A failed put is printed, and the broadcast below
                                            // still goes out.
                                            LastTradedValues.allLastTradedValues.put(topic, quoteSnapshot);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        LastTradedValues.getLastTradedValue(topic).getClass();
                                        LastTradedValues.getLastTradedValue(topic).getClass();
                                        LastTradedValues.getLastTradedValue(topic).getClass();
                                        // The broadcast carries the raw payload text, not the
                                        // merged snapshot; merged values are read from
                                        // LastTradedValues by topic.
                                        PahoMqttClient.this.done = new Intent();
                                        PahoMqttClient.this.done.setAction("mqttData");
                                        PahoMqttClient.this.done.putExtra("topic", topic);
                                        PahoMqttClient.this.done.putExtra("newData", payload);
                                        LocalBroadcastManager.getInstance(FacebookSdk.getApplicationContext()).sendBroadcast(PahoMqttClient.this.done);
                                    }
                                }

                                @Override
                                public final void connectComplete(boolean reconnect, String uri) {
                                }
                            });
                        }

                        @Override
                        public final void onFailure(IMqttToken token, Throwable cause) {
                            cause.toString();
                            PahoMqttClient pahoMqttClient = PahoMqttClient.this;
                            // The cause is not passed on; receivers only see "connection_fail".
                            broadcastConnectionStatus(pahoMqttClient, connection, "connection_fail");
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null before the first connect with a URI.
     */
    public final MqttAndroidClient getMqttAndroidClient() {
        return this.mqttAndroidClient;
    }

    /**
     * Elements must be Strings, since the loop casts each one; a failure on one topic is printed
     * and the loop moves on to the next.
     */
    public final void subscribeToTopics(@NonNull MqttAndroidClient client, @NonNull final ArrayList arrayList) throws MqttException {
        Objects.requireNonNull(arrayList);
        // Locks the list object itself, so it only excludes other code that also synchronizes on
        // this same list.
        synchronized (arrayList) {
            for (final String topic : (ArrayList<String>) arrayList) {
                try {
                    // QoS 0 means at-most-once delivery; each topic gets its own listener.
                    client.subscribe(topic, 0).setActionCallback(new TopicSubscribeListener(this, topic));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Unlike the list version, an exception from unsubscribe propagates to the caller; the result
     * callbacks do nothing.
     */
    public final void unsubscribeFromTopic(@NonNull MqttAndroidClient client, @NonNull String topic) throws MqttException {
        client.unsubscribe(topic).setActionCallback(new IMqttActionListener() {
            @Override // org.eclipse.paho.client.mqttv3.IMqttActionListener
            public final void onSuccess(IMqttToken token) {
            }

            @Override // org.eclipse.paho.client.mqttv3.IMqttActionListener
            public final void onFailure(IMqttToken token, Throwable cause) {
            }
        });
    }

    /**
     * Same locking and per-topic error handling as subscribeToTopics, but with unsubscribe and
     * no-op callbacks.
     */
    public final void unsubscribeFromTopics(@NonNull MqttAndroidClient client, @NonNull final ArrayList<String> arrayList) throws MqttException {
        Objects.requireNonNull(arrayList);
        synchronized (arrayList) {
            for (String topic : arrayList) {
                try {
                    client.unsubscribe(topic).setActionCallback(new IMqttActionListener() {
                        @Override // org.eclipse.paho.client.mqttv3.IMqttActionListener
                        public final void onSuccess(IMqttToken token) {
                        }

                        @Override // org.eclipse.paho.client.mqttv3.IMqttActionListener
                        public final void onFailure(IMqttToken token, Throwable cause) {
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
