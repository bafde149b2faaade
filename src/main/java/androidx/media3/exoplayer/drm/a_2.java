/*
 * Acts as one callback object for many interfaces, with the integer type choosing behavior only in
 * apply and f. The other methods ignore type. They look up an optional FLAC extractor constructor
 * by reflection, read transport contexts from SQLite, create a secure-storage cipher, report the
 * installer package, parse library info from JSON, fade a view, and parse an HMAC key
 * serialization. The type-6 branch of apply runs a query and hands its cursor to a new type-7
 * instance, which turns the rows into a list.
 */
package androidx.media3.exoplayer.drm;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.JsonReader;
import android.view.View;

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

import com.facebook.login.widget.LoginButton;
import com.google.crypto.tink.v_2;
import com.google.crypto.tink.internal.u_2;
import com.google.crypto.tink.shaded.protobuf.c0_2;
import com.google.firebase.FirebaseCommonRegistrar;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

public final class a_2 implements  androidx.media3.common.util.f_2, androidx.media3.extractor.j_2.a_2.a_3,  reactive.Mapper,  com.facebook.internal.m_2.a_2,  androidx.activity.result.a_2,  com.google.android.datatransport.runtime.scheduling.persistence.p_2.a_2,  com.google.android.material.internal.j_2.a_2,  com.google.crypto.tink.internal.d_2.a_2,  com.google.crypto.tink.internal.l_2.a_2,  com.google.crypto.tink.internal.n_2.a_2,  com.google.crypto.tink.internal.b_2.a_2,  versions.VersionComponent.Extractor,  report.ReportJsonParser.ObjectParser,  com.it_nomads.fluttersecurestorage.ciphers.c_2 {
    /**
     * Selects the branch in apply and f; values without a matching case fall to the defaults,
     * which advance a cursor in apply and enable the feature switch in f.
     */
    public final int type;

    public a_2(int type) {
        this.type = type;
    }

    @Override
    public final Constructor a() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Reading the static field forces the extractor class to initialize first.
        int classInit = androidx.media3.extractor.j_2.a;
        // The result must equal Boolean.TRUE exactly, so a false or null result from isAvailable
        // skips the lookup and returns null.
        if (Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable", new Class[0]).invoke(null, new Object[0]))) {
            // The returned constructor takes one int; asSubclass throws ClassCastException if the
            // loaded class is not a subtype of n_2.
            return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(androidx.media3.extractor.n_2.class).getConstructor(new Class[]{Integer.TYPE});
        }
        // Null tells the caller that no FLAC extractor constructor is offered.
        return null;
    }

    @Override
    public final void accept(Object obj) {
        ((f_2.a_2) obj).d();
    }

    @Override
    public final Object apply(Object obj) {
        // Type 2 wraps the text event in an Observable, 6 runs the context query, 7 collects rows
        // into a list, and any other value steps a cursor once.
        int i = this.type;
        if (i == 2) {
            return io.reactivex.Observable.just((TextViewTextChangeEvent) obj);
        }
        if (i != 6) {
            if (i != 7) {
                // Returns whether another row existed; for a one-row cursor the first call gives
                // true and the second false.
                return Boolean.valueOf(((Cursor) obj).moveToNext());
            }

            Cursor cursor = (Cursor) obj;
            int classInit = com.google.android.datatransport.runtime.scheduling.persistence.p_2.a;
            ArrayList arrayList = new ArrayList();
            // Column indexes follow the type-6 SELECT: 1 is backend_name, 2 priority, 3 extras;
            // column 0, the _id, is not read.
            while (cursor.moveToNext()) {
                com.google.android.datatransport.runtime.d_2.a_2 builder = com.google.android.datatransport.runtime.n_2.a();
                builder.b(cursor.getString(1));
                builder.d(priorities.PriorityMapping.fromValue(cursor.getInt(2)));
                String string = cursor.getString(3);
                // Extras are stored as Base64 text decoded with default flags; a SQL NULL stays
                // null instead of being decoded.
                builder.c(string == null ? null : Base64.decode(string, 0));
                arrayList.add(builder.a());
            }
            return arrayList;
        }

        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        int classInit = com.google.android.datatransport.runtime.scheduling.persistence.p_2.a;
        // Joining on events keeps only contexts that have at least one event, and distinct
        // collapses the duplicate rows a context with several events would give; N0 receives the
        // cursor with a type-7 mapper that builds the list.
        return (List) com.google.android.datatransport.runtime.scheduling.persistence.p_2.N0(sQLiteDatabase.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new a_2(7));
    }

    @Override
    public final com.it_nomads.fluttersecurestorage.ciphers.a_2 b(Context context) throws Exception {
        return new com.it_nomads.fluttersecurestorage.ciphers.e_2(context);
    }

    @Override
    public final String getInstallerName(Context context) {
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // An unrecorded installer yields an empty string; a known one is passed through
        // FirebaseCommonRegistrar.a first.
        return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }

    @Override
    public final void d(Object obj) {
        // The argument is unused; the method only reads the companion field.
        LoginButton.a_2 companion = LoginButton.Companion;
    }

    @Override
    public final Object readLibraryInfo(JsonReader jsonReader) throws IOException {
        int classInit = report.ReportJsonParser.initMarker;
        com.google.firebase.crashlytics.internal.model.d_2.a_2 builder = new com.google.firebase.crashlytics.internal.model.d_2.a_2();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // Works as a null check, throwing NullPointerException before the switch if a name
            // were null.
            nextName.getClass();
            switch (nextName) {
                case "buildId":
                    builder.c(jsonReader.nextString());
                    break;
                case "libraryName":
                    builder.d(jsonReader.nextString());
                    break;
                case "arch":
                    builder.b(jsonReader.nextString());
                    break;
                // Unknown keys are skipped so the reader stays positioned at the next name and
                // extra fields do not break parsing.
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // Keys missing from the JSON object are simply left unset on the builder.
        return builder.a();
    }

    @Override
    public final void f(boolean enabled) {
        // Both branches return on false, so this method can switch things on but never off.
        switch (this.type) {
            case 3:
                if (!enabled) {
                    return;
                }
                com.facebook.appevents.cloudbridge.d_2.b();
                break;
            default:
                if (!enabled) {
                    return;
                }
                features.FeatureSwitch.enable();
                break;
        }

    }

    @Override
    public final void g(ValueAnimator valueAnimator, View view) {
        // The animator must produce Float values; any other type throws ClassCastException here.
        view.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }

    @Override
    public final com.google.crypto.tink.e_2 k(u_2 keySerialization, v_2 secretKeyAccess) throws GeneralSecurityException {
        com.google.crypto.tink.internal.s_2 serialization = (com.google.crypto.tink.internal.s_2) keySerialization;
        int classInit = com.google.crypto.tink.mac.j_2.a_5;
        // A wrong type URL throws IllegalArgumentException, which is not caught below and so is
        // not turned into a GeneralSecurityException.
        if (serialization.f().equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
            try {
                com.google.crypto.tink.proto.v_2 protoKey = com.google.crypto.tink.proto.v_2.P(serialization.g(), com.google.crypto.tink.shaded.protobuf.q_2.b());
                // Per the error message, N() is the key version, and only 0 is parsed.
                if (protoKey.N() == 0) {
                    com.google.crypto.tink.mac.i_2.a_2 parametersBuilder = new com.google.crypto.tink.mac.i_2.a_2();
                    // The key size is the byte length of the stored key, so a 32-byte key gives
                    // size 32.
                    parametersBuilder.c(protoKey.L().size());
                    parametersBuilder.d(protoKey.M().L());
                    parametersBuilder.b(com.google.crypto.tink.mac.j_2.b(protoKey.M().K()));
                    parametersBuilder.e(com.google.crypto.tink.mac.j_2.c(serialization.e()));
                    com.google.crypto.tink.mac.i_2 parameters = parametersBuilder.a();
                    com.google.crypto.tink.mac.g_2.a_2 keyBuilder = new com.google.crypto.tink.mac.g_2.a_2();
                    keyBuilder.d(parameters);
                    byte[] keyBytes = protoKey.L().t();
                    v_2.b(secretKeyAccess);
                    keyBuilder.c(keys.KeyBytes.copyOf(keyBytes, secretKeyAccess));
                    keyBuilder.b(serialization.c());
                    return keyBuilder.a();
                }
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            } catch (c0_2 | IllegalArgumentException unused) {
                throw new GeneralSecurityException("Parsing HmacKey failed");
            }
        } else {
            throw new IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey");
        }
    }
}
