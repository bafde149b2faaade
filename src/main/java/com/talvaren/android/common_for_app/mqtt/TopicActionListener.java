/*
 * Stores a PahoMqttClient and a topic as an MQTT action listener whose success and failure
 * callbacks both do nothing.
 */
package com.talvaren.android.common_for_app.mqtt;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

public final class TopicActionListener implements IMqttActionListener {
     final PahoMqttClient client;
    final String topic;

    /**
     * Both arguments are kept as given, with no null checks.
     */
    public TopicActionListener(PahoMqttClient pahoMqttClient, String topic) {
        this.client = pahoMqttClient;
        this.topic = topic;
    }
    @Override
    public final void onSuccess(IMqttToken token) {
    }

    @Override
    public final void onFailure(IMqttToken token, Throwable cause) {
    }
}
