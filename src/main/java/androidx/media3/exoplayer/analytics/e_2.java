/*
 * Packs an integer selector and two untyped payloads so that one object can serve as any of
 * several single-method callbacks. Each callback method casts the payloads to the types it needs,
 * then forwards them to a static helper or to a method on the first payload. Only invoke reads the
 * selector; every other method ignores it. A caller must therefore build the instance with
 * payloads that match the callback it will be used as.
 */
package androidx.media3.exoplayer.analytics;

import android.os.Bundle;

import com.facebook.login.GetTokenLoginMethodHandler;
import com.facebook.login.LoginClient;

import io.flutter.plugins.camera.m0_2;

import java.util.List;

public final class e_2
        implements androidx.media3.common.util.m_2.a_2, androidx.media3.exoplayer.trackselection.i_2.h_2.a_2,
        com.facebook.internal.a0_2.b_2, guard.CriticalGuard.Section, io.flutter.plugins.camera.k_2.c_2,
        io.flutter.plugin.common.b_2.d_2, io.flutter.plugins.localauth.a_2.a_3 {
    public final int a;
    public final Object b;
    public final Object c;

    public e_2(int i, Object payload, Object payload2) {
        this.a = i;
        this.b = payload;
        this.c = payload2;
    }

    @Override
    public void invoke(Object input) {
        // Selector 2 passes the second payload to the listener's f, and selector 3 passes it to
        // the listener's a. Any other value only null-checks the listener through getClass.
        switch (this.a) {
            case 2: {
                ((b_2) input).f((androidx.media3.common.x_2) c);
                break;
            }
            case 3: {
                ((b_2) input).a((androidx.media3.exoplayer.g_2) c);
                break;
            }

            default:
                ((b_2) input).getClass();
                break;
        }
    }

    @Override
    public com.google.common.collect.z_2 b(int i, androidx.media3.common.d0_2 group, int[] indices) {
        androidx.media3.exoplayer.trackselection.i_2.d_2 parameters =
                (androidx.media3.exoplayer.trackselection.i_2.d_2) b;
        String absoluteKey = (String) c;
        int i2 = androidx.media3.exoplayer.trackselection.i_2.a;
        int i3 = com.google.common.collect.z_2.a;
        com.google.common.collect.z_2.a_2 builder =
                new com.google.common.collect.z_2.a_2<>();
        // Builds one entry per track in the group, pairing track i4 with indices[i4], so indices
        // must be at least group.length long. For example, a group of length 3 yields three
        // entries, for positions 0, 1 and 2, all sharing parameters and absoluteKey.
        for (int i4 = 0; i4 < group.length; i4++) {
            builder.h(
                    new androidx.media3.exoplayer.trackselection.i_2.g_2(
                            i, group, i4, parameters, indices[i4], absoluteKey));
        }
        return builder.i();
    }

    @Override
    public void a(Bundle input) {
        GetTokenLoginMethodHandler.o(input, (GetTokenLoginMethodHandler) b, (LoginClient.Request) c);
    }

    @Override
    public void c(String errorCode, String message) {
        io.flutter.plugins.camera.k_2.a((io.flutter.plugins.camera.k_2) b,
                (io.flutter.plugins.camera.k_2.c_2) c, errorCode, message);
    }

    @Override
    public void d(Object arg) {
        m0_2.s_2 reply = (m0_2.s_2) b;
        String channelName = (String) c;
        // A list reply with more than one element is read as an error: element 0 is the code,
        // element 1 the message and element 2 the details. A list of zero or one elements counts
        // as success, and any reply that is not a list becomes an error built from the channel
        // name.
        if (arg instanceof List) {
            List list = (List) arg;
            if (list.size() > 1) {
                reply.a(
                        new m0_2.d_2(
                                list.get(2), (String) list.get(0), (String) list.get(1)));
            } else {
                reply.b();
            }
        } else {
            reply.a(m0_2.a(channelName));
        }
    }

    @Override
    public Object run() {
        return com.google.android.datatransport.runtime.scheduling.jobscheduling.h_2.b(
                (com.google.android.datatransport.runtime.scheduling.jobscheduling.h_2) b,
                (com.google.android.datatransport.runtime.n_2) c);
    }

    /**
     * Passes the authentication result, together with the second payload, to the first payload's
     * f.
     */
    public void e(io.flutter.plugins.localauth.c_2.c_3 authResult) {
        ((io.flutter.plugins.localauth.b_2) b)
                .f((io.flutter.plugins.localauth.c_2.h_2) c, authResult);
    }
}
