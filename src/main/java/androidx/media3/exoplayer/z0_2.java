/*
 * Packs a kind number and four untyped arguments so that one call can run later as a Runnable.
 * Kind 0 reports a media event, kind 1 forwards to the Firebase core plugin with a
 * TaskCompletionSource, and any other kind forwards an SSL error to a web view client handler.
 * Arguments are only cast when run is called, so a mismatch with the kind surfaces there as
 * ClassCastException.
 */
package androidx.media3.exoplayer;

import android.net.http.SslError;
import android.util.Pair;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.google.android.gms.tasks.TaskCompletionSource;

import io.flutter.plugins.webviewflutter.d3_2;

public final class z0_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;

    public z0_2(Object first, Object second, Object third, Object fourth, int kind) {
        this.a = kind;
        this.b = first;
        this.c = second;
        this.d = third;
        this.e = fourth;
    }

    @Override
    public final void run() {
        int kind = this.a;
        Object fourth = this.e;
        Object third = this.d;
        Object second = this.c;
        Object first = this.b;
        switch (kind) {
            case 0:
                d1_2.a_2 listener = (d1_2.a_2) first;
                // The pair's first element must be an Integer and its second an
                // androidx.media3.exoplayer.source.c0_2.b_2. Both are passed with the event info
                // and media data to M on the object that d1_2.c returns for the listener's outer
                // instance.
                Pair pair = (Pair) second;
                androidx.media3.exoplayer.source.x_2 eventInfo = (androidx.media3.exoplayer.source.x_2) third;
                androidx.media3.exoplayer.source.a0_2 mediaData = (androidx.media3.exoplayer.source.a0_2) fourth;
                d1_2.c(listener.this$0).M((Integer) pair.first, (androidx.media3.exoplayer.source.c0_2.b_2) pair.second, eventInfo, mediaData);
                break;
            case 1:
                io.flutter.plugins.firebase.core.a_2.d((io.flutter.plugins.firebase.core.a_2) first, (io.flutter.plugins.firebase.core.c_2.e_2) second, (String) third, (TaskCompletionSource) fourth);
                break;
            default:
                d3_2.b_2.a((d3_2.b_2) first, (WebView) second, (SslErrorHandler) third, (SslError) fourth);
                break;
        }
    }
}
