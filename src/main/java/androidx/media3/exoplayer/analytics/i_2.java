/*
 * Provides many unrelated single-method callbacks, with an integer selector choosing the branch in
 * apply, parse, f and k. These cover joining database blobs, ranking codecs, parsing crash-report
 * JSON, switching on features and parsing key serializations. Methods without a switch behave the
 * same for every instance. The feature handler builds further instances of this class and of
 * sibling classes, so each instance must be created with the selector for the role it will play.
 */
package androidx.media3.exoplayer.analytics;

import android.content.Context;
import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;
import android.view.View;

import androidx.media3.common.Player;

import app.dispatch.SwitchDispatcher;

import com.facebook.m0_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;

public final class i_2 implements androidx.media3.common.util.m_2.a_2,
        androidx.media3.common.util.f_2, androidx.media3.exoplayer.mediacodec.q_2.f_2, views.ViewMatcher.Predicate,
        androidx.transition.n_2.g_2, com.facebook.internal.m_2.a_2,
        com.google.android.datatransport.runtime.scheduling.persistence.p_2.a_2, com.google.crypto.tink.internal.l_2.a_2,
        com.google.crypto.tink.internal.n_2.a_2, com.google.crypto.tink.internal.b_2.a_2,
        com.google.crypto.tink.internal.d_2.a_2, reportjson.ReportJsonParser.ObjectParser, Continuation, SuccessContinuation,
        com.it_nomads.fluttersecurestorage.ciphers.j_2, bounds.BoundsCheck.Filter
{
    /**
     * Selector read by apply, parse, f and k. invoke also passes it unchanged to the listener.
     */
    public final int a;

    public i_2(int myCaseIndex) {
        this.a = myCaseIndex;
    }

    /**
     * Keeps only the selector; the two positions and the listener are not stored.
     */
    public i_2(int myCaseIndex,
               Player.d_2 oldPosition,
               Player.d_2 newPosition,
               b_2.a_2 listener2) {
        this.a = myCaseIndex;
    }

    @Override
    public Object apply(Object inputObject) {
        // Selector 8 always throws, wrapping the incoming throwable as the cause of a
        // LockTimeoutException. Every other selector treats the input as a Cursor.
        switch (this.a) {
            case 8:
                Throwable timeoutEx = (Throwable) inputObject;
                int i = com.google.android.datatransport.runtime.scheduling.persistence.p_2.a;
                throw new guard.LockTimeoutException("Timed out while trying to open db.", timeoutEx);
            default:
                Cursor cursor = (Cursor) inputObject;
                int i2;
                i2 = com.google.android.datatransport.runtime.scheduling.persistence.p_2.a;
                ArrayList arrayList = new ArrayList();
                // The first pass collects the column-0 blob of each row and adds up their lengths,
                // so the result array can be allocated once. For example, blobs of 3 and 5 bytes
                // give a total of 8.
                int i3 = 0;
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    arrayList.add(blob);
                    i3 += blob.length;
                }
                byte[] bArr = new byte[i3];
                // The second pass copies each blob at the running offset: the 3-byte blob fills
                // indices 0 to 2 and the 5-byte blob fills 3 to 7. An empty cursor yields a
                // zero-length array.
                i3 = 0;
                for (int i4 = 0; i4 < arrayList.size(); i4++) {
                    byte[] bArr2 = (byte[]) arrayList.get(i4);
                    System.arraycopy(bArr2, 0, bArr, i3, bArr2.length);
                    i3 += bArr2.length;
                }
                return bArr;
        }
    }

    @Override
    public int b(Object inputObject) {
        androidx.media3.exoplayer.mediacodec.l_2 codecInfo = (androidx.media3.exoplayer.mediacodec.l_2) inputObject;
        int i;
        i = androidx.media3.exoplayer.mediacodec.q_2.a;
        String str = codecInfo.name;

        // Scores a codec by its name: a name starting with either prefix scores 1, and every other
        // name scores 0. The single exception is the named raw decoder on SDK levels below 26,
        // which scores -1.
        int i2 = 0;
        if (!str.startsWith("OMX.google") && !str.startsWith("c2.android")) {
            if (androidx.media3.common.util.c0_2.SDK_INT < 26 && str.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
                i2 = -1;
            }
            return i2;
        }
        i2 = 1;
        return i2;
    }

    @Override
    public boolean matches(View view) {
        // Accepts a view only while that view currently has focus.
        return view.hasFocus();
    }

    @Override
    public boolean accepts(int first, int second, int third, int fourth, int fifth) {
        // Rejects every input, whatever the five arguments are.
        return false;
    }

    @Override
    public Object parse(JsonReader reader) throws IOException {
        // Selector 16 reads an object with filename and contents keys; any other selector reads
        // name, size, uuid and baseAddress. In both branches unknown keys are skipped, so extra
        // fields do not break parsing. The reader must be positioned at the start of an object.
        switch (this.a) {
            case 16: {
                com.google.firebase.crashlytics.internal.model.g_2.a_2 builder =
                        new com.google.firebase.crashlytics.internal.model.g_2.a_2();
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    name.getClass();
                    if (!name.equals("filename")) {
                        if (!name.equals("contents")) {
                            reader.skipValue();
                            continue;
                        }
                        // The contents string is Base64-decoded with flag 2, which is
                        // Base64.NO_WRAP, and stored as raw bytes.
                        builder.b(Base64.decode(reader.nextString(), 2));
                        continue;
                    }
                    builder.c(reader.nextString());
                }
                reader.endObject();
                return builder.a();
            }
            default: {
                com.google.firebase.crashlytics.internal.model.o_2.a_2 builder =
                        new com.google.firebase.crashlytics.internal.model.o_2.a_2();
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    name.getClass();
                    switch (name) {
                        case "name":
                            builder.c(reader.nextString());
                            continue;
                        case "size":
                            builder.d(reader.nextLong());
                            continue;
                        case "uuid":
                            // The uuid arrives Base64-encoded. It is decoded and turned back into
                            // a String using the charset returned by f0_2.a().
                            byte[] decoded = Base64.decode(reader.nextString(), 2);
                            builder.e(new String(decoded, com.google.firebase.crashlytics.internal.model.f0_2.a()));
                            continue;
                        case "baseAddress":
                            builder.b(reader.nextLong());
                            continue;
                        default:
                            reader.skipValue();
                            continue;
                    }
                }
                reader.endObject();
                return builder.a();
            }
        }
    }

    @Override
    public void invoke(Object inputObject) {
        // Passes this instance's selector itself as the argument to the listener's c.
        b_2 listener = (b_2) inputObject;
        listener.getClass();
        listener.c(this.a);
    }

    @Override
    public com.it_nomads.fluttersecurestorage.ciphers.g_2 g(Context context,
            com.it_nomads.fluttersecurestorage.ciphers.a_2 options) throws Exception {
        // Creates a new cipher object from the context and options on every call.
        return new com.it_nomads.fluttersecurestorage.ciphers.k_2(context, options);
    }

    @Override
    public void accept(Object inputObject) {
        ((androidx.media3.exoplayer.drm.f_2.a_2) inputObject).b();
    }

    @Override
    public void a(androidx.transition.n_2.f_2 inputObject, androidx.transition.n_2 transition, boolean flag) {
        // Calls d on the incoming object with the transition; the boolean flag is not used.
        inputObject.d(transition);
    }

    @Override
    public void f(boolean z) {
        // Each branch acts only when z is true, so f(false) does nothing for any selector.
        switch (this.a) {
            case 4: {
                com.facebook.FacebookSdk sdkInstance = com.facebook.FacebookSdk.INSTANCE;
                // Selector 4 runs only when m0_2.e() is also true, and registers three handlers,
                // each keyed to its own report type. The i_2 registered with selector 7 lands in
                // the default branch below when it is called back.
                if (z && m0_2.e()) {
                    com.facebook.internal.m_2.a(new i_2(7), com.facebook.internal.m_2.b_2.CrashReport);
                    com.facebook.internal.m_2.a(new SwitchDispatcher(11), com.facebook.internal.m_2.b_2.ErrorReport);
                    com.facebook.internal.m_2.a(new r_2(10), com.facebook.internal.m_2.b_2.AnrReport);
                }
                break;
            }
            case 5:
                if (z) {
                    reporting.ReportingFeature.enable();
                }
                break;
            case 6:
                if (z) {
                    tracking.TrackingFeature.enable();
                }
                break;
            default:
                if (z) {
                    // Holding the companion's lock, this branch first processes pending reports if
                    // m0_2.e() is true. It then installs a handler that wraps the current default
                    // uncaught-exception handler. The null check installs that handler only once,
                    // so repeated calls do not stack wrappers, and the lock stops two threads from
                    // both installing one.
                    synchronized (crashes.CrashReportHandler.Companion) {
                        com.facebook.FacebookSdk sdkInstance = com.facebook.FacebookSdk.INSTANCE;
                        if (m0_2.e()) {
                            crashes.CrashReportHandler.PendingReports.process();
                        }
                        if (crashes.CrashReportHandler.getInstance() == null) {
                            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
                            crashes.CrashReportHandler.setInstance(new crashes.CrashReportHandler(handler));
                            Thread.setDefaultUncaughtExceptionHandler(crashes.CrashReportHandler.getInstance());
                        }
                    }
                    // The two feature checks are independent, so either set of guards can be
                    // enabled without the other.
                    if (com.facebook.internal.m_2.d(com.facebook.internal.m_2.b_2.CrashShield)) {
                        shield.ShieldReporter.enable();
                        failures.FailureGuard.enable();
                    }
                    if (com.facebook.internal.m_2.d(com.facebook.internal.m_2.b_2.ThreadCheck)) {
                        threadcheck.ThreadChecker.enable();
                    }
                }
                break;
        }
    }

    @Override
    public com.google.crypto.tink.e_2 k(com.google.crypto.tink.internal.u_2 inputObject, com.google.crypto.tink.v_2 access)
            throws GeneralSecurityException {
        // Selector 12 parses an AES-GCM-SIV key and every other selector parses an AES-CMAC key.
        // Both branches check the type URL and reject any key version other than 0. They then
        // build parameters from the key length and the output-prefix value, wrap the key bytes
        // with the access object, and copy serialization.c() onto the key.
        switch (this.a) {
            case 12:
                com.google.crypto.tink.internal.s_2 serialization = (com.google.crypto.tink.internal.s_2) inputObject;
                int i;
                i = com.google.crypto.tink.aead.u_2.a_5;
                // This throw comes before the try block, so a wrong type URL reaches the caller as
                // an IllegalArgumentException rather than a GeneralSecurityException.
                if (!serialization.f().equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesGcmSivParameters.parseParameters");
                }
                try {
                    com.google.crypto.tink.proto.n_2 mKey = com.google.crypto.tink.proto.n_2.M(serialization.g(),
                            com.google.crypto.tink.shaded.protobuf.q_2.b());
                    if (mKey.K() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    com.google.crypto.tink.aead.t_2.a_2 aBuilder = new com.google.crypto.tink.aead.t_2.a_2();
                    aBuilder.b(mKey.J().size());
                    aBuilder.c(com.google.crypto.tink.aead.u_2.b(serialization.e()));
                    com.google.crypto.tink.aead.t_2 dParams = aBuilder.a();
                    com.google.crypto.tink.aead.r_2.a_2 bBuilder = new com.google.crypto.tink.aead.r_2.a_2();
                    bBuilder.d(dParams);

                    byte[] bArr = mKey.J().t();
                    com.google.crypto.tink.v_2.b(access);
                    bBuilder.c(secrets.SecretKeyBytes.copyOf(bArr, access));
                    bBuilder.b(serialization.c());
                    return bBuilder.a();
                } catch (com.google.crypto.tink.shaded.protobuf.c0_2 e) {
                    throw new GeneralSecurityException("Parsing AesGcmSivKey failed");
                }
            default:
                com.google.crypto.tink.internal.s_2 serialization2 = (com.google.crypto.tink.internal.s_2) inputObject;
                int i2;
                i2 = com.google.crypto.tink.mac.d_2.a_5;
                if (!serialization2.f().equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters");
                }
                try {
                    com.google.crypto.tink.proto.a_2 mKey2 = com.google.crypto.tink.proto.a_2.O(serialization2.g(),
                            com.google.crypto.tink.shaded.protobuf.q_2.b());
                    if (mKey2.M() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    com.google.crypto.tink.mac.c_2.a_2 bBuilder2 = new com.google.crypto.tink.mac.c_2.a_2();
                    bBuilder2.b(mKey2.K().size());
                    bBuilder2.c(mKey2.L().J());
                    bBuilder2.d(com.google.crypto.tink.mac.d_2.b(serialization2.e()));
                    com.google.crypto.tink.mac.c_2 params = bBuilder2.a();
                    com.google.crypto.tink.mac.a_2.a_3 aBuilder2 = new com.google.crypto.tink.mac.a_2.a_3();
                    aBuilder2.d(params);

                    byte[] bArr2 = mKey2.K().t();
                    com.google.crypto.tink.v_2.b(access);
                    aBuilder2.b(secrets.SecretKeyBytes.copyOf(bArr2, access));
                    aBuilder2.c(serialization2.c());
                    return aBuilder2.a();
                } catch (com.google.crypto.tink.shaded.protobuf.c0_2 | IllegalArgumentException e2) {
                    throw new GeneralSecurityException("Parsing AesCmacKey failed");
                }
        }
    }

    @Override
    public Object then(Task task) {
        // Ignores the task and always returns the boxed integer 403.
        int i = com.google.firebase.messaging.j_2.a;
        return 403;
    }

    @Override
    public Task then(Object inputObject) {
        com.google.firebase.remoteconfig.internal.e_2 config =
                (com.google.firebase.remoteconfig.internal.e_2) inputObject;
        // Ignores the config and returns a task that has already completed with a null result.
        return Tasks.forResult(null);
    }
}
