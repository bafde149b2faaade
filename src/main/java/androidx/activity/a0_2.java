/*
 * Static one-line wrappers over platform calls for notification delegation, window insets and TLS
 * sockets; i() does nothing.
 */
package androidx.activity;

import android.app.NotificationManager;
import android.graphics.Insets;
import android.net.ssl.SSLSockets;
import android.view.WindowInsets;

import javax.net.ssl.SSLSocket;

public final class a0_2 {

    public static void i() {
    }

    public static void k(NotificationManager notificationManager) {
        // Lets the named package post notifications on this app's behalf.
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    public static void p(WindowInsets.Builder result, Insets consumedInsets) {
        result.setSystemWindowInsets(consumedInsets);
    }

    public static void s(SSLSocket sslSocket) {
        // Enables session tickets so resumed TLS handshakes can skip a full key exchange.
        SSLSockets.setUseSessionTickets(sslSocket, true);
    }
}
