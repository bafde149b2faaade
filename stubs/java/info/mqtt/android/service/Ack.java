// Stand-in for the Android MQTT service client (info.mqtt.android.service, not served): only what the app calls.
package info.mqtt.android.service;

/** Whether arrived messages are acknowledged automatically or by the app. */
public enum Ack {
    AUTO_ACK,
    MANUAL_ACK
}
