package com.talvaren.android.common_for_app.mqtt;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.talvaren.android.rest_utility.ApplicationData;

import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.paho.client.mqttv3.c_2;
import org.eclipse.paho.client.mqttv3.e_2;
import org.eclipse.paho.client.mqttv3.g_2;
import org.eclipse.paho.client.mqttv3.j_2;
import org.eclipse.paho.client.mqttv3.l_2;
import org.eclipse.paho.client.mqttv3.o_2;

/**
 * Started service; onBind returns null. It connects on a background thread, subscribes to the
 * topics from the start intent, and rebroadcasts each message with a payload under action
 * "mqttData".
 */
public class MQTTService extends Service {

    private static final String TAG = "MQTTService";

    public static final String ACTION_DATA_ARRIVED = "ACTION_DATA_ARRIVED";
    public static final String ACTION_MQTT_CONNECTED = "ACTION_MQTT_CONNECTED";
    public static final String ACTION_MQTT_DISCONNECTED = "ACTION_MQTT_DISCONNECTED";

    Thread mqttStartThread;
    String clientId = "";
    ArrayList<String> streamingRic = new ArrayList<>();
    boolean running;
    private info.mqtt.android.service.b_2 mqttAndroidClient;

    public MQTTService() {
    }

    @Override
    public void onCreate() {
        running = true;
        // onCreate runs on the main thread, so connecting happens on a separate thread.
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
                if (mqttAndroidClient.t0())
                    mqttAndroidClient.n0();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // the system may restart the service with a null intent
        if (intent != null) {
            // The extra key is spelled "streming_ric"; senders must use the exact same spelling.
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
            try {

                // The nanoTime suffix gives each connection a distinct client id. In MQTT, a
                // second session with the same id would push the first off the broker.
                mqttAndroidClient = new info.mqtt.android.service.b_2(getApplicationContext(), ("paho" + System.nanoTime()), info.mqtt.android.service.a_2.AUTO_ACK);
                l_2 mqttConnectOptions = new l_2();
                mqttConnectOptions.t();
                mqttConnectOptions.s();
                // The access token is read once here. A later token change takes effect only when
                // the service is created again.
                mqttConnectOptions.y(ApplicationData.instance.getAccessToken());
                mqttConnectOptions.x("".toCharArray());
                mqttAndroidClient.f0(mqttConnectOptions).g(new c_2() {
                    @Override
                    public void a(g_2 token) {
                        org.eclipse.paho.client.mqttv3.b_2 disconnectedBufferOptions = new org.eclipse.paho.client.mqttv3.b_2();
                        disconnectedBufferOptions.d();
                        disconnectedBufferOptions.e();
                        disconnectedBufferOptions.g();
                        disconnectedBufferOptions.f();

                        mqttAndroidClient.A0(disconnectedBufferOptions);

                        // The topic list is read when the connection succeeds, so it holds
                        // whatever onStartCommand stored by then.
                        for (int i=0;i<streamingRic.size();i++) {
                            // Each topic is subscribed separately, so one failure does not stop
                            // the rest.
                            try {
                                mqttAndroidClient.Q0(1,streamingRic.get(i)).g(new SubscribeListener(MQTTService.this, streamingRic.get(i)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        mqttAndroidClient.H0(new j_2() {
                            @Override
                            public void a(Throwable cause) {

                            }

                            @Override
                            public void b(e_2 deliveryToken) {

                            }

                            @Override
                            public void c(String topic, o_2 message) throws Exception {
                                if (message.a() != null) {
                                    if (!Arrays.toString(message.a()).isEmpty()) {

                                        Intent intent = new Intent();
                                        intent.setAction("mqttData");
                                        // The payload is decoded with the platform default
                                        // charset, which is UTF-8 on Android.
                                        String mess = new String(message.a());

                                        // Receivers read the "topic" and "newData" extras.
                                        intent.putExtra("topic", topic);
                                        intent.putExtra("newData", mess);
                                        androidx.localbroadcastmanager.content.a_2.b(getApplicationContext()).d(intent);
                                    }
                                }

                            }

                            @Override
                            public void d(String serverUri, boolean reconnect) {

                            }
                        });
                    }

                    @Override
                    public void b(g_2 token, Throwable exception) {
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
