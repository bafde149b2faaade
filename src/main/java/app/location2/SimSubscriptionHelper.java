/*
 * Returns the active SIM subscriptions from SubscriptionManager. It falls back to an empty list
 * when READ_PHONE_STATE is not granted or the lookup throws.
 */
package app.location2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import compat.ColorUtils;

public final class SimSubscriptionHelper {

    public static List getSubscriptions(Context context) {
        List<SubscriptionInfo> arrayList = new ArrayList<>();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The permission is checked first because the subscription query needs it; without it the
        // caller gets the empty list.
        if (ColorUtils.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            return arrayList;
        }
        try {
            arrayList = SubscriptionManager.from(context).getActiveSubscriptionInfoList();
            Objects.toString(arrayList);
            return arrayList;
        } catch (Exception e) {
            e.getMessage();
            return arrayList;
        }
    }

}
