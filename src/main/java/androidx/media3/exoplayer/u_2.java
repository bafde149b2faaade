/*
 * Holds a single int chosen at construction and uses it to serve many unrelated callback
 * interfaces from one class. Some methods switch on that int to pick a branch (f, apply, e).
 * invoke passes the int on to a player listener. The remaining methods ignore it and do fixed
 * work: building a cipher, listing components, finding an extractor constructor, decoding a bitmap
 * and parsing a key. No other state is kept, so an instance can be shared, and it behaves the same
 * for every call.
 */
package androidx.media3.exoplayer;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.util.JsonReader;

import androidx.media3.common.Player;

import callback.FailureListener;
import app.dispatch.SwitchDispatcher;
import function.MapFunction;
import imaging.BitmapUtil;
import keys.SecretData;
import report.CrashReportJsonParser;

import com.google.firebase.components.ComponentRegistrar;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class u_2 implements androidx.media3.common.util.m_2.a_2, androidx.media3.common.util.f_2,
        androidx.media3.exoplayer.image.b_2.a_2, androidx.media3.extractor.j_2.a_2.a_3, MapFunction, com.facebook.FacebookSdk.a_2,
        com.facebook.internal.m_2.a_2, FailureListener, com.google.android.datatransport.runtime.scheduling.persistence.p_2.a_2,
        com.google.crypto.tink.internal.n_2.a_2, com.google.crypto.tink.internal.b_2.a_2,
        com.google.crypto.tink.internal.d_2.a_2, com.google.crypto.tink.internal.l_2.a_2,
        com.google.firebase.components.f_2, CrashReportJsonParser.JsonValueParser, com.it_nomads.fluttersecurestorage.ciphers.j_2 {
    /**
     * Acts as the branch selector in f, apply and e, and as the value passed on by invoke; every
     * other method leaves it unused.
     */
    public final int a;

    public u_2(int i) {
        this.a = i;
    }

    @Override
    public com.it_nomads.fluttersecurestorage.ciphers.g_2 g(Context context, com.it_nomads.fluttersecurestorage.ciphers.a_2 options) throws Exception {
        return new com.it_nomads.fluttersecurestorage.ciphers.f_2(context, options);
    }

    @Override
    public List b(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    @Override
    public void accept(Object obj) {
        ((androidx.media3.exoplayer.drm.f_2.a_2) obj).c();
    }

    @Override
    public void invoke(Object obj) {
        ((Player.c_2) obj).J(this.a);
    }

    @Override
    public Constructor a() throws ClassNotFoundException, NoSuchMethodException {
        int i = androidx.media3.extractor.j_2.a;
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(androidx.media3.extractor.n_2.class).getConstructor(new Class[0]);
    }

    /**
     * Turns both decoder failure types into ImageDecoderException. Only the w_2 path adds a
     * message with both lengths, for example data of 100 bytes read with length 80 gives
     * "(data.length = 100, input length = 80)". An IOException is wrapped as the cause alone.
     */
    public Bitmap d(byte[] data, int length) throws androidx.media3.exoplayer.image.ImageDecoderException {
        try {
            return BitmapUtil.decode(data, length);
        } catch (androidx.media3.common.w_2 e) {
            throw new androidx.media3.exoplayer.image.ImageDecoderException("Could not decode image data with BitmapFactory. (data.length = " + data.length + ", input length = " + length + ")", e);
        } catch (IOException e2) {
            throw new androidx.media3.exoplayer.image.ImageDecoderException(e2);
        }
    }

    @Override
    public void f(boolean z) {
        switch (this.a) {
            case 6:
                if (z) {
                    com.facebook.appevents.gps.ara.a_2.d();
                    return;
                }
                return;
            default:
                if (z) {
                    com.facebook.appevents.iap.l_2.a();
                    return;
                }
                return;
        }
    }

    @Override
    public void c(Exception exc) {
    }

    @Override
    public com.google.crypto.tink.e_2 k(com.google.crypto.tink.internal.u_2 serialization, com.google.crypto.tink.v_2 access) throws GeneralSecurityException {
        com.google.crypto.tink.internal.s_2 protoSerialization = (com.google.crypto.tink.internal.s_2) serialization;
        int i = com.google.crypto.tink.aead.m_2.a_5;
        if (!protoSerialization.f().equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters");
        }
        try {
            com.google.crypto.tink.proto.i_2 keyProto = com.google.crypto.tink.proto.i_2.O(protoSerialization.g(), com.google.crypto.tink.shaded.protobuf.q_2.b());
            if (keyProto.M() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            com.google.crypto.tink.aead.l_2.a_2 parametersBuilder = new com.google.crypto.tink.aead.l_2.a_2();
            parametersBuilder.c(keyProto.K().size());
            parametersBuilder.b(keyProto.L().J());
            parametersBuilder.d();
            parametersBuilder.e(com.google.crypto.tink.aead.m_2.b(protoSerialization.e()));
            com.google.crypto.tink.aead.l_2 parameters = parametersBuilder.a();
            com.google.crypto.tink.aead.j_2.a_2 keyBuilder = new com.google.crypto.tink.aead.j_2.a_2();
            keyBuilder.d(parameters);
            byte[] keyBytes = keyProto.K().t();
            com.google.crypto.tink.v_2.b(access);
            keyBuilder.c(SecretData.create(keyBytes, access));
            keyBuilder.b(protoSerialization.c());
            return keyBuilder.a();
        } catch (com.google.crypto.tink.shaded.protobuf.c0_2 e) {
            throw new GeneralSecurityException("Parsing AesEaxcKey failed");
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.a) {
            case 3:
                List list = (List) obj;
                androidx.work.impl.model.s_2.a_2 companion = androidx.work.impl.model.s_2.Companion;
                if (list == null) {
                    return null;
                }
                ArrayList arrayList = new ArrayList(kotlin.collections.q_2.i(list, 10));
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    arrayList.add(((androidx.work.impl.model.s_2.c_2) it.next()).a());
                }
                return arrayList;
            default:
                Cursor cursor = (Cursor) obj;
                int i = com.google.android.datatransport.runtime.scheduling.persistence.p_2.a;
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : null;
        }
    }

    @Override
    public Object e(JsonReader jsonReader) throws IOException {
        switch (this.a) {
            case 17:
                return CrashReportJsonParser.parseEntry(jsonReader);
            default:
                int i = CrashReportJsonParser.marker;
                com.google.firebase.crashlytics.internal.model.r_2.a_2 builder = new com.google.firebase.crashlytics.internal.model.r_2.a_2();
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    switch (name) {
                        case "frames":
                            builder.b(CrashReportJsonParser.parseArray(jsonReader, new SwitchDispatcher(20)));
                            break;
                        case "name":
                            builder.d(jsonReader.nextString());
                            break;
                        case "importance":
                            builder.c(jsonReader.nextInt());
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                return builder.a();
        }
    }
}
