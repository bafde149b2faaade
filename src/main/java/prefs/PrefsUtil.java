/*
 * Wraps the app's default SharedPreferences with get, put and remove helpers that pick the typed
 * accessor from the runtime class of the passed value, plus a separate private file holding one
 * LRS flag. Double is stored as its long bit pattern so putPref and getPref stay symmetric.
 * clearSession removes session keys from the default file, clears a cached response on
 * ApplicationData.instance and removes the flag from the separate file. Exceptions are caught and
 * dropped, so callers get the default or no change rather than an error.
 */
package prefs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.talvaren.android.rest_utility.ApplicationData;

import java.lang.ref.WeakReference;

public final class PrefsUtil {

    /**
     * The default-file removals go through removePref and apply in the background, while the LRS
     * flag removal at the end commits synchronously.
     */
    public static void clearSession(Context context) {
        removePref(context, PrefKeys.REFRESH_TOKEN);
        removePref(context, PrefKeys.ACCESS_TOKEN);
        removePref(context, PrefKeys.IS_LOGGED_IN);
        removePref(context, PrefKeys.IS_FIRST_TIME_SMS_READ);
        removePref(context, PrefKeys.IS_FIRST_TIME_TRANSACTION_HISTORY);
        removePref(context, PrefKeys.IS_SESSION_EXPIRED);
        removePref(context, PrefKeys.OAUTH_TOKEN);
        removePref(context, PrefKeys.CONSENT_TOKEN);
        removePref(context, PrefKeys.SET_APPSFLYER_ID);
        // Clears the in-memory cached response as well as the stored keys.
        ApplicationData.instance.setTopProPicksResponse(null);
        try {
            // The flag lives in its own named file, not the default preferences, so removePref
            // cannot reach it.
            SharedPreferences.Editor sharedPrefs = context.getApplicationContext().getSharedPreferences(
                    LRS_PREFS_NAME, Context.MODE_PRIVATE).edit();
            sharedPrefs.remove(LRS_IMPROVEMENT_KEY);
            sharedPrefs.commit();
        } catch (Exception e) {
            // The message is not used, so a failure here is silently ignored.
            e.getMessage();
        }
    }

    private static final String LRS_PREFS_NAME = "LrsImprovementPrefs";
    private static final String LRS_IMPROVEMENT_KEY = "LRS_IMPROVEMENT";

    /**
     * Returns the stored value typed like object, or object itself when the key is absent, the
     * context is null or the type is unsupported; for example getPref(ctx, false,
     * PrefKeys.DARK_MODE) returns false until true is stored, and the caller must cast.
     */
    public static Object getPref(Context context, Object object, String key) {
        Object value = object;
        WeakReference<Context> mContext = new WeakReference<>(context);
        if (mContext.get() != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext.get());
            try {
                // A null object matches no branch and is returned as null.
                if (value instanceof String)
                    value = prefs.getString(key, value.toString());

                else if (value instanceof Integer)
                    value = prefs.getInt(key, (Integer) value);

                else if (value instanceof Boolean)
                    value = prefs.getBoolean(key, (Boolean) value);

                else if (value instanceof Long)
                    value = prefs.getLong(key, (Long) value);

                else if (value instanceof Float)
                    value = prefs.getFloat(key, (Float) value);

                else if (value instanceof Double)
                    // Doubles are stored as their raw long bits
                    value = Double.longBitsToDouble(prefs.getLong(key, Double.doubleToLongBits((Double) value)));
            } catch (Exception e) {
                // A type mismatch, such as a key stored as an int but read with a String default,
                // throws ClassCastException here and the default is returned.
                e.getMessage();
            }
        }
        return value;
    }

    /**
     * Writes object under key with the setter matching its runtime class; null and unsupported
     * types still reach apply, with nothing changed.
     */
    public static void putPref(Context context, Object object, String key) {
        try {
            WeakReference<Context> mContext = new WeakReference<>(context);
            if (mContext.get() != null) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext.get());
                SharedPreferences.Editor edit = prefs.edit();

                // Double is saved with putLong of its raw bits, matching the Double branch of
                // getPref, so 1.5 is stored as a long and read back as 1.5.
                if (object instanceof Integer)
                    edit.putInt(key, (Integer) object);

                else if (object instanceof String)
                    edit.putString(key, object.toString());

                else if (object instanceof Boolean)
                    edit.putBoolean(key, (Boolean) object);

                else if (object instanceof Long)
                    edit.putLong(key, (Long) object);

                else if (object instanceof Float)
                    edit.putFloat(key, (Float) object);

                else if (object instanceof Double)
                    edit.putLong(key, Double.doubleToRawLongBits((Double) object));

                // apply updates the in-memory map at once and writes to disk later, so a following
                // getPref already sees the new value.
                edit.apply();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Removing a key that is absent changes nothing.
     */
    public static void removePref(Context context, String key) {
        try {
            WeakReference<Context> mContext = new WeakReference<>(context);
            if (mContext.get() != null) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext.get());
                SharedPreferences.Editor edit = prefs.edit();
                edit.remove(key);
                edit.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the text "true", not a boolean, under the LRS key in the separate file; commit blocks
     * until written, and clearSession removes it again.
     */
    public static void markLrsImprovementShown(Activity activity) {
        try {
            SharedPreferences.Editor sharedPrefs = activity.getApplicationContext().getSharedPreferences(
                    LRS_PREFS_NAME, Context.MODE_PRIVATE).edit();
            sharedPrefs.putString(LRS_IMPROVEMENT_KEY, "true");
            sharedPrefs.commit();
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
