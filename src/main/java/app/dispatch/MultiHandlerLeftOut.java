package app.dispatch;

import android.util.JsonReader;

import androidx.media3.common.Player;

import com.facebook.FacebookSdk;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.GeneralSecurityException;

import guard.FailureGuard;
import androidx.camera.core.impl.h0_2;
import androidx.media3.common.util.f_2;
import androidx.media3.common.util.m_2;
import androidx.media3.exoplayer.drm.g_2;
import androidx.media3.exoplayer.source.o0_2;
import androidx.transition.n_2;
import app.crypto.cmac.AesCmacMac;
import com.facebook.internal.g0_2;
import com.google.android.datatransport.runtime.scheduling.persistence.p_2;
import com.google.android.material.internal.j_2;
import com.google.crypto.tink.aead.q_2;
import com.google.crypto.tink.e_2;
import com.google.crypto.tink.internal.d_2;
import com.google.crypto.tink.internal.l_2;
import com.google.crypto.tink.internal.s_2;
import com.google.crypto.tink.internal.u_2;
import com.google.crypto.tink.shaded.protobuf.c0_2;
import com.google.crypto.tink.v_2;
import com.google.firebase.perf.v1.i_2;
import events.EventTracker;
import features.DefaultFeature;
import features.OptionalFeature;
import functions.ValueMapper;
import jsonparse.JsonParsing;
import keys.KeyBytes;
import versions.VersionComponent;

/*
 * The members of the R8-merged MultiHandler that reach library-internal R8 names no served
 * library has (obfuscated Media3, CameraX, Transition, Material, Facebook, datatransport, Tink,
 * firebase-perf and remote-config internals, and the missing events/features/jsonparse/keys/versions
 * helpers), together with the interfaces MultiHandler declared for them. They can't compile, so they
 * stay out of the build; nothing in the app constructs MultiHandler. Moved verbatim from
 * MultiHandler (the arms 6, 7 and default of f(boolean) keep their switch here).
 */
final class MultiHandlerLeftOut implements h0_2.a_2, m_2.a_2, g_2.b_2, f_2, n_2.g_2, com.facebook.internal.m_2.a_2, p_2.a_2, j_2.a_2, com.google.crypto.tink.internal.n_2.a_2, com.google.crypto.tink.internal.b_2.a_2, d_2.a_2, com.google.crypto.tink.internal.p_2.a_2, l_2.a_2, VersionComponent.Extractor, JsonParsing.ElementParser, ValueMapper, SuccessContinuation {
    public final int kind;

    MultiHandlerLeftOut(int i) {
        this.kind = i;
    }

    public final Task then(Object obj) {
        com.google.firebase.remoteconfig.internal.g_2.a_2 response = (com.google.firebase.remoteconfig.internal.g_2.a_2) obj;
        // The response is cast but not used, so any other type throws ClassCastException. The task
        // always completes with a null result.
        return Tasks.forResult(null);
    }

    public final Object d(e_2 key) throws GeneralSecurityException {
        // The key must be a com.google.crypto.tink.mac.a_2, or the cast throws.
        return new AesCmacMac((com.google.crypto.tink.mac.a_2) key);
    }

    public final Object parse(JsonReader jsonReader) {
        return JsonParsing.readValue(jsonReader);
    }

    public final void invoke(Object obj) {
        ((Player.c_2) obj).e0();
    }

    public final void accept(Object obj) {
        ((o0_2.b_2) obj).drmSessionReference.release();
    }

    public final Object apply(Object obj) {
        return ((i_2) obj).t();
    }

    public final e_2 k(u_2 serialization, v_2 access) throws GeneralSecurityException {
        s_2 protoSerialization = (s_2) serialization;
        // Reads a static field of q_2; the value is not used.
        int unusedValue = q_2.a_5;
        // Only AesGcmKey serializations are accepted. Any other type URL is rejected before any
        // bytes are parsed.
        if (!protoSerialization.f().equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters");
        }
        try {
            com.google.crypto.tink.proto.l_2 keyProto = com.google.crypto.tink.proto.l_2.M(protoSerialization.g(), com.google.crypto.tink.shaded.protobuf.q_2.b());
            // Only version 0 keys are parsed; any other version throws GeneralSecurityException.
            if (keyProto.K() == 0) {
                com.google.crypto.tink.aead.p_2.a_2 parametersBuilder = new com.google.crypto.tink.aead.p_2.a_2();
                // The builder receives the byte length of the stored key, e.g. 16 for a 16-byte
                // key.
                parametersBuilder.c(keyProto.J().size());
                parametersBuilder.b();
                parametersBuilder.d();
                parametersBuilder.e(q_2.b(protoSerialization.e()));
                com.google.crypto.tink.aead.p_2 parameters = parametersBuilder.a();
                com.google.crypto.tink.aead.n_2.a_2 keyBuilder = new com.google.crypto.tink.aead.n_2.a_2();
                keyBuilder.d(parameters);
                byte[] keyBytes = keyProto.J().t();
                v_2.b(access);
                keyBuilder.c(KeyBytes.copyFrom(keyBytes, access));
                keyBuilder.b(protoSerialization.c());
                return keyBuilder.a();
            }
            throw new GeneralSecurityException("Only version 0 keys are accepted");
        } catch (c0_2 unused) {
            throw new GeneralSecurityException("Parsing AesGcmKey failed");
        }
    }

    public final void f(boolean enabled) {
        switch (this.kind) {
            case 6:
                if (enabled) {
                    OptionalFeature.start();
                    return;
                }
                return;
            case 7:
                if (enabled) {
                    EventTracker eventTracker = EventTracker.INSTANCE;
                    // No work is queued while FailureGuard reports EventTracker disabled.
                    if (!FailureGuard.isDisabled(EventTracker.class)) {
                        try {
                            com.appsflyer.internal.j_2 task = new com.appsflyer.internal.j_2(3);
                            g0_2 utility = g0_2.INSTANCE;
                            try {
                                // Exceptions from obtaining or using the executor are swallowed.
                                // Other throwables from building the task go to FailureGuard
                                // instead.
                                FacebookSdk.getExecutor().execute(task);
                            } catch (Exception unused) {
                            }
                        } catch (Throwable th) {
                            FailureGuard.handleThrowable(EventTracker.class, th);
                            return;
                        }
                    }
                    return;
                }
                return;
            default:
                if (enabled) {
                    DefaultFeature.start();
                    return;
                }
                return;
        }
    }

    public final void a(n_2.f_2 listener, n_2 transition, boolean flag) {
        listener.a();
    }
}
