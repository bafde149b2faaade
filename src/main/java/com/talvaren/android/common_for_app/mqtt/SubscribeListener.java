package com.talvaren.android.common_for_app.mqtt;

import org.eclipse.paho.client.mqttv3.g_2;

/**
 * Per-topic subscription callback. Success and failure are both ignored, and the service and topic
 * are only kept as fields.
 */
public final class SubscribeListener implements org.eclipse.paho.client.mqttv3.c_2 {
    final MQTTService mqttService;
    final String topic;
    public SubscribeListener(MQTTService mqttService, String topic) {
        this.mqttService = mqttService;
        this.topic = topic;
    }

    @Override
    public void a(g_2 token) {
    }

    @Override
    public void b(g_2 token, Throwable exception) {
    }
}
