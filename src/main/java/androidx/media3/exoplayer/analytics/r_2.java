/*
 * Holds many unrelated one-method callbacks in a single class. The integer passed to the
 * constructor is stored in kind and decides which branch apply, parse, f and invoke take. The
 * methods don't call each other and share no state beyond kind, which never changes after
 * construction. Several methods first read a static field of another class so that class is
 * initialized before use.
 */
package androidx.media3.exoplayer.analytics;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.util.JsonReader;
import android.view.View;

import app.callback5.CallbackHost;
import callbacks.CallbackResult;
import codeless.CodelessFeature;
import deactivation.DeactivationFeature;
import filtering.FilteringFeature;
import functions.Mapper;
import indexing.IndexingFeature;
import json.JsonParsers;
import platform.VersionInfo;
import purchases.PurchaseFeature;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import secrets.KeyBytes;
import semantics.NodePredicate;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.security.GeneralSecurityException;

public final class r_2 implements androidx.media3.common.util.m_2.a_2, androidx.camera.core.impl.e_2.a_2,
        androidx.core.view.f_2.a_2, androidx.transition.n_2.g_2, NodePredicate, com.facebook.internal.m_2.a_2,
        com.google.android.datatransport.runtime.scheduling.persistence.p_2.a_2,
        com.google.android.material.internal.j_2.a_2, com.google.crypto.tink.internal.b_2.a_2,
        com.google.crypto.tink.internal.d_2.a_2, com.google.crypto.tink.internal.l_2.a_2,
        com.google.crypto.tink.internal.n_2.a_2, VersionInfo.Extractor, CallbackHost.Callback,
        JsonParsers.ObjectParser, Continuation, Mapper {
    // Selects which of the merged behaviours this instance performs.
    public final int kind;

    /**
     * Any kind that a switch doesn't list falls into that switch's default branch.
     */
    public r_2(int i) {
        this.kind = i;
    }

    @Override
    public void a(androidx.transition.n_2.f_2 listener, androidx.transition.n_2 transition, boolean reverse) {
        listener.j(transition);
    }

    @Override
    public Object apply(Object obj) {
        // Kind 3 wraps a text-change event in a one-item Observable. Any other kind expects a
        // Cursor and returns true only when it has at least one row.
        switch (this.kind) {
            case 3:
                return io.reactivex.Observable.just((TextViewTextChangeEvent) obj);
            default:
                // Reading the field forces class initialization.
                int ignored = com.google.android.datatransport.runtime.scheduling.persistence.p_2.a;
                return Boolean.valueOf(((Cursor) obj).getCount() > 0);
        }
    }

    @Override
    public boolean test(io.flutter.view.a_2.k_2 node) {
        // Reading the field forces class initialization.
        int ignored = io.flutter.view.a_2.a;
        // Hands the HAS_IMPLICIT_SCROLLING value to the node's f0 and returns its answer.
        return node.f0(io.flutter.view.a_2.h_2.HAS_IMPLICIT_SCROLLING);
    }

    @Override
    public String extract(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Gives the target SDK level as text, so for example 34 becomes "34". A null
        // ApplicationInfo yields the empty string rather than an exception.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public Object parse(JsonReader reader) {
        switch (this.kind) {
            case 19:
                return JsonParsers.parseEntry(reader);
            default:
                return JsonParsers.parseObject(reader);
        }
    }

    @Override
    public void f(boolean enabled) {
        // Kinds 6, 7, 8 and the default act only when enabled is true, so disabling them does
        // nothing. Kind 5 sets the static prefetch flag on enable. On disable it only reads
        // INSTANCE, which initializes the SDK class but leaves the flag as it was. Kind 9 calls d
        // to enable and c to disable.
        switch (this.kind) {
            case 5:
                if (enabled) {
                    com.facebook.FacebookSdk.hasCustomTabsPrefetching = true;
                    return;
                } else {
                    com.facebook.FacebookSdk sdk = com.facebook.FacebookSdk.INSTANCE;
                    return;
                }
            case 6:
                if (enabled) {
                    IndexingFeature.enable();
                    return;
                }
                return;
            case 7:
                if (enabled) {
                    FilteringFeature.enable();
                    return;
                }
                return;
            case 8:
                if (enabled) {
                    DeactivationFeature.enable();
                    return;
                }
                return;
            case 9:
                CodelessFeature feature = CodelessFeature.INSTANCE;
                if (enabled) {
                    com.facebook.appevents.codeless.b_2.d();
                    return;
                } else {
                    com.facebook.appevents.codeless.b_2.c();
                    return;
                }
            default:
                if (enabled) {
                    PurchaseFeature.enable();
                    return;
                }
                return;
        }
    }

    @Override
    public void g(ValueAnimator valueAnimator, View view) {
        // The animated value must be a Float. The same value goes to both axes, so the view scales
        // evenly.
        Float scale = (Float) valueAnimator.getAnimatedValue();
        view.setScaleX(scale.floatValue());
        view.setScaleY(scale.floatValue());
    }

    @Override
    public void onResult(CallbackResult result) {
    }

    @Override
    public void invoke(Object obj) {
        // Both branches only cast the listener to b_2, so a wrong type throws ClassCastException
        // and null throws NullPointerException.
        switch (this.kind) {
            case 0:
                ((b_2) obj).getClass();
                return;
            default:
                ((b_2) obj).getClass();
                return;
        }
    }

    /**
     * Rebuilds an AES-CTR-HMAC AEAD key from its serialized proto. It checks the type URL, parses
     * the bytes and accepts only version 0. It then builds the parameters from the stored key
     * material and wraps both raw keys with the access object.
     */
    @Override
    public com.google.crypto.tink.e_2 k(com.google.crypto.tink.internal.u_2 serialization,
            com.google.crypto.tink.v_2 access) throws GeneralSecurityException {
        com.google.crypto.tink.internal.s_2 protoSerialization = (com.google.crypto.tink.internal.s_2) serialization;
        // Reading the field forces class initialization.
        int ignored = com.google.crypto.tink.aead.h_2.a_5;
        // A serialization for another key type is refused before any bytes are parsed, with
        // IllegalArgumentException rather than GeneralSecurityException.
        if (!protoSerialization.f().equals("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesCtrHmacAeadProtoSerialization.parseKey");
        }
        try {
            // Parses the stored value bytes. A proto parse failure reaches the catch below and is
            // rethrown as GeneralSecurityException without its cause.
            com.google.crypto.tink.proto.d_2 protoKey = com.google.crypto.tink.proto.d_2.O(protoSerialization.g(),
                    com.google.crypto.tink.shaded.protobuf.q_2.b());
            if (protoKey.M() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            com.google.crypto.tink.aead.g_2.a_2 parametersBuilder = new com.google.crypto.tink.aead.g_2.a_2();
            // Key sizes come from the stored byte lengths. For example, 16 AES key bytes give a size
            // of 16. The IV size comes from the AES-CTR key's parameters.
            parametersBuilder.b(protoKey.K().L().size());
            parametersBuilder.d(protoKey.L().L().size());
            parametersBuilder.e(protoKey.K().M().J());
            parametersBuilder.f(protoKey.L().M().L());
            parametersBuilder.c(com.google.crypto.tink.aead.h_2.b(protoKey.L().M().K()));
            parametersBuilder.g(com.google.crypto.tink.aead.h_2.c(protoSerialization.e()));
            com.google.crypto.tink.aead.g_2 parameters = parametersBuilder.a();
            com.google.crypto.tink.aead.e_2.a_2 keyBuilder = new com.google.crypto.tink.aead.e_2.a_2();
            keyBuilder.e(parameters);
            byte[] aesKeyBytes = protoKey.K().L().t();
            com.google.crypto.tink.v_2.b(access);
            keyBuilder.b(KeyBytes.wrap(aesKeyBytes, access));
            keyBuilder.c(KeyBytes.wrap(protoKey.L().L().t(), access));
            keyBuilder.d(protoSerialization.c());
            return keyBuilder.a();
        } catch (com.google.crypto.tink.shaded.protobuf.c0_2 e) {
            throw new GeneralSecurityException("Parsing AesCtrHmacAeadKey failed");
        }
    }

    @Override
    public Object then(Task task) {
        // Reading the field forces class initialization.
        int ignored = com.google.firebase.messaging.j_2.a;
        // The task's outcome is ignored, and the result is always -1, boxed as an Integer.
        return -1;
    }

    /**
     * Both constructors ignore all their arguments and differ only in parameter order. This one
     * fixes kind at 1 and the other at 0, and invoke treats both alike.
     */
    public r_2(b_2.a_2 eventTime, int i, long j) {
        this.kind = 1;
    }

    public r_2(b_2.a_2 eventTime, long j, int i) {
        this.kind = 0;
    }
}
