package androidx.media3.extractor;

import android.content.Context;
import android.content.res.Resources;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import checks.Assertions;
import com.google.android.gms.internal.firebase_auth_api.zzagz;
import com.google.android.gms.internal.firebase_auth_api.zzaia;
import com.google.android.gms.measurement.internal.m2_2;
import com.google.common.collect.m1_2;
import com.google.common.collect.x0_2;
import com.google.firebase.auth.MultiFactorInfo;
import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.auth.TotpMultiFactorInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/**
 * The members of the R8-merged class e0_2 that reach library internals no served version has (Firebase Auth's
 * firebase_auth_api protos, Guava's package-private SortedIterable, the measurement module's obfuscated helper,
 * Flutter's shared_preferences error, an unserved protobuf ByteString and an assertion class no served library
 * has). They can't compile, so they stay out of the build; nothing in the app calls them.
 */
final class e0_2LeftOut {
    /**
     * True only if the iterable is ordered by exactly this comparator. A SortedSet with a null
     * comparator is compared using x0_2.a() in its place. Any other iterable that is not an m1_2
     * gives false.
     */
    public static boolean D(Comparator comparator, Iterable iterable) {
        // These getClass() calls exist only to throw NullPointerException for null arguments.
        comparator.getClass();
        iterable.getClass();
        Comparator comparator2 = comparator;
        if (iterable instanceof SortedSet) {
            Comparator comparator3 = ((SortedSet) iterable).comparator();
            if (comparator3 == null) {
                comparator3 = x0_2.a();
            }
            return comparator2.equals(comparator3);
        } else if (!(iterable instanceof m1_2)) {
            return false;
        } else {
            return comparator2.equals(((m1_2) iterable).comparator());
        }
    }

    /**
     * A non-empty zze() selects PhoneMultiFactorInfo even if zzb() is also set. Otherwise zzb()
     * must be non-null, or the result is null.
     */
    public static MultiFactorInfo L(zzagz proto) {
        if (proto == null) {
            return null;
        }
        if (!TextUtils.isEmpty(proto.zze())) {
            String zzd = proto.zzd();
            String zzc = proto.zzc();
            long zza = proto.zza();
            String zze = proto.zze();
            com.google.android.gms.common.internal.k_2.e(zze);
            return new PhoneMultiFactorInfo(zza, zzd, zzc, zze);
        } else if (proto.zzb() == null) {
            return null;
        } else {
            String zzd2 = proto.zzd();
            String zzc2 = proto.zzc();
            long zza2 = proto.zza();
            zzaia zzb = proto.zzb();
            com.google.android.gms.common.internal.k_2.j(zzb, "totpInfo cannot be null.");
            return new TotpMultiFactorInfo(zzd2, zzc2, zza2, zzb);
        }
    }

    /**
     * Entries that convert to null are dropped, so the result can be shorter than the input. A
     * null or empty input gives a new empty list.
     */
    public static ArrayList M(List list) {
        if (list == null || list.isEmpty()) {
            return new ArrayList();
        }
        ArrayList mfaInfoList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            MultiFactorInfo mfaInfo = L((zzagz) it.next());
            if (mfaInfo != null) {
                mfaInfoList.add(mfaInfo);
            }
        }
        return mfaInfoList;
    }

    public static String P(Context context, String packageName) {
        com.google.android.gms.common.internal.k_2.i(context);
        Resources resources = context.getResources();
        if (TextUtils.isEmpty(packageName)) {
            packageName = m2_2.a(context);
        }
        // getIdentifier returns 0 when no such resource exists, and that is reported as null
        // rather than thrown.
        int resourceId = resources.getIdentifier("google_app_id", "string", packageName);
        if (resourceId == 0) {
            return null;
        }
        try {
            return resources.getString(resourceId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * Always three entries. For io.flutter.plugins.sharedpreferences.p_2 they are a(), the message
     * and b(). For any other Throwable they are the simple class name, toString(), and the cause
     * with the stack trace.
     */
    public static final List h(Throwable th) {
        if (!(th instanceof io.flutter.plugins.sharedpreferences.p_2)) {
            String simpleName = th.getClass().getSimpleName();
            return kotlin.collections.p_2.f(new String[]{simpleName, String.valueOf(th), "Cause: " + th.getCause() + ", Stacktrace: " + Log.getStackTraceString(th)});
        }
        Object errorCode = ((io.flutter.plugins.sharedpreferences.p_2) th).a();
        return kotlin.collections.p_2.f(new Object[]{errorCode, th.getMessage(), ((io.flutter.plugins.sharedpreferences.p_2) th).b()});
    }

    public static void q() {
        Assertions.checkState("Not in application's main thread", Looper.getMainLooper().getThread() == Thread.currentThread());
    }

    /**
     * Same escaping as w, for the other byte string type.
     */
    public static String x(com.google.protobuf.h_2 byteString) {
        StringBuilder result = new StringBuilder(byteString.size());
        for (int i = 0; i < byteString.size(); i++) {
            byte b = byteString.b(i);
            if (b == 34) {
                result.append("\\\"");
            } else if (b == 39) {
                result.append("\\'");
            } else if (b != 92) {
                switch (b) {
                    case 7:
                        result.append("\\a");
                        break;
                    case 8:
                        result.append("\\b");
                        break;
                    case 9:
                        result.append("\\t");
                        break;
                    case 10:
                        result.append("\\n");
                        break;
                    case 11:
                        result.append("\\v");
                        break;
                    case 12:
                        result.append("\\f");
                        break;
                    case 13:
                        result.append("\\r");
                        break;
                    default:
                        if (b < 32 || b > 126) {
                            result.append('\\');
                            result.append((char) (((b >>> 6) & 3) + 48));
                            result.append((char) (((b >>> 3) & 7) + 48));
                            result.append((char) ((b & 7) + 48));
                            break;
                        } else {
                            result.append((char) b);
                            break;
                        }
                }
            } else {
                result.append("\\\\");
            }
        }
        return result.toString();
    }
}
