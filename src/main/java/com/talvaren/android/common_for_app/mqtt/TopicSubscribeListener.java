/*
 * Listener that subscribeToTopics attaches to each topic's subscribe token; it keeps the client
 * and topic, and its success and failure callbacks do nothing.
 */
package com.talvaren.android.common_for_app.mqtt;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

public final class TopicSubscribeListener implements IMqttActionListener {
     final PahoMqttClient client;
    final String iTopic;

    /**
     * Both arguments are stored as given, unchecked.
     */
    public TopicSubscribeListener(PahoMqttClient pahoMqttClient, String topic) {
        this.client = pahoMqttClient;
        this.iTopic = topic;
    }
    @Override
    public final void onSuccess(IMqttToken token) {
    }

    @Override
    public final void onFailure(IMqttToken token, Throwable cause) {
    }
}
