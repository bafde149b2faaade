/*
 * Callback attached to each MQTTService topic subscription, keeping the service and topic; both
 * callbacks are empty, so a subscription's outcome has no effect.
 */
package com.talvaren.android.common_for_app.mqtt;

import org.eclipse.paho.client.mqttv3.IMqttToken;

public final class SubscribeListener implements org.eclipse.paho.client.mqttv3.IMqttActionListener {
    final MQTTService mqttService;
    final String topic;
    public SubscribeListener(MQTTService mqttService, String topic) {
        this.mqttService = mqttService;
        this.topic = topic;
    }

    @Override
    public void onSuccess(IMqttToken token) {
    }

    @Override
    public void onFailure(IMqttToken token, Throwable exception) {
    }
}
