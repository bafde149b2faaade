/*
 * Receives Firebase Cloud Messaging data messages and tokens. A data message goes to CleverTap's
 * handler when CleverTap recognises it, is dropped when it contains the af-uinstall-tracking key,
 * and otherwise is wrapped in a JSONObject and passed to handleRemotePayload. That method chooses
 * a target Intent from the payload's type, product and event fields while the user is logged in,
 * then showNotification wraps the Intent in a PendingIntent and posts it. The currentTime field is
 * refreshed per message before handleRemotePayload reads it. onNewToken forwards each new token to
 * CleverTap, AppsFlyer and ApplicationData.
 */
package com.talvaren.android.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat.BigTextStyle;
import androidx.core.app.NotificationCompat.Builder;
import androidx.media3.exoplayer.c_2;
import androidx.media3.exoplayer.d_2;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.mutual_funds.FundDetailsView;
import com.talvaren.android.activity.startup.SplashScreen;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.common_for_app.manager.InstrumentQuantityManager;
import com.talvaren.android.rest_utility.ApplicationData;
import com.appsflyer.AppsFlyerLib;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.pushnotification.fcm.CTFcmMessageHandler;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import prefs.PrefKeys;
import prefs.PrefsUtil;

public class MyFirebaseInstanceIdService extends FirebaseMessagingService {

    private static String TAG = "firebase";

    /**
     * Assigned only in onNewToken.
     */
    CleverTapAPI cleverTapAPI;

    /**
     * Starts at the service's creation time and is overwritten in onMessageReceived just before
     * each payload is handled, so each SplashScreen intent carries the receipt time of its own
     * message.
     */
    private String currentTime = String.valueOf(System.currentTimeMillis());

    public void handleRemotePayload(JSONObject jsonObject) {
        // Empty defaults keep the comparisons below free of nulls even if reading the payload
        // throws part way through.
        String title = "";
        String body = "";
        String orderType = "";
        String product = "";
        String event = "";
        String distributor_code = "";
        String type = "";


        try {
            // optString returns an empty string for a missing key, so an absent field simply fails
            // every equalsIgnoreCase check below.
            title = jsonObject.optString("title");
            body = jsonObject.optString("body");
            jsonObject.optString("id");
            type = jsonObject.optString("type");
            orderType = jsonObject.optString("order_type");
            product = jsonObject.optString("product");
            jsonObject.optString("goal_id");
            distributor_code = jsonObject.optString("distributor_code");
            event = jsonObject.optString("event");


        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // While the login flag is false, intent stays null. showNotification's first call on it
        // then throws inside that method's own catch, and no notification is posted.
        Intent intent = null;
        try {

            if ((boolean) PrefsUtil.getPref(getApplicationContext(), false, PrefKeys.IS_LOGGED_IN)) {

                // SplashScreen with the current_time extra is the default target. Branches either
                // add extras to it or replace it with a new Intent.
                intent = new Intent(getApplicationContext(), SplashScreen.class);
                intent.putExtra("current_time", currentTime);


                // The branches are tested in order and the first match wins. For example, a
                // payload with type "trxn" and product "pro" takes this branch, not the pro
                // branch.
                if (type.equalsIgnoreCase("trxn")) {

                    intent.putExtra("from_notification", true);
                    intent.putExtra("redirectionType", 3);
                    intent.putExtra("product", product);
                    intent.putExtra("orderType", orderType);
                    intent.putExtra("type", type);



                } else if (type.equalsIgnoreCase("update_qty")) {


                    // The target depends on the remote config flag, and the replacement Intent
                    // drops the current_time extra. The holdings refresh below starts as soon as
                    // the push arrives, whether or not the notification is tapped.
                    if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                        intent = new Intent(getApplicationContext(), FlutterSdkEntryMiniModuleActivity.class);
                        intent.putExtra("route", "home_dashboard");
                    }

                    else {
                        intent = new Intent(getApplicationContext(), CommonOnBoardingActivity.class);
                    }
                    //update holding_qty



                    InstrumentQuantityManager.getInstance().fetchHoldings();



                }


                else if (type.equalsIgnoreCase("distributor_mapping")) {

                    // This branch keeps the SplashScreen intent and adds the distributor code to
                    // it.
                    intent.putExtra("from_notification", true);
                    intent.putExtra("distributorCode", distributor_code);
                    intent.putExtra("type", type);

                }else if (type.equalsIgnoreCase("vkyc_complete")) {


                    if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                        intent = new Intent(getApplicationContext(), FlutterSdkEntryMiniModuleActivity.class);
                        intent.putExtra("route", "home_dashboard");
                    }

                    else {
                        intent = new Intent(getApplicationContext(), CommonOnBoardingActivity.class);
                    }





                    // Logged when the push is received, not when the notification is tapped.
                    AppUtils.logScreenEvent(getApplicationContext(), "VKYC_success", "VKYCSuccessScreen");

                }

                else if (product.equalsIgnoreCase("pro")) {

                    // Reached only when type matched none of the earlier values and product is
                    // "pro" in any case.
                    String statusMessage = jsonObject.optString("status_message");
                    intent.putExtra("from_notification", true);
                    intent.putExtra("redirectionType", 1);
                    intent.putExtra("status_message", jsonObject.optString("status_message"));
                    intent.putExtra("order_id", jsonObject.optString("order_id"));
                    intent.putExtra("tradeTitle", jsonObject.optString("symbol"));
                    // Both parts are upper-cased and joined with a dash, so "buy" and "limit" give
                    // "BUY-LIMIT", and two missing keys give "-".
                    intent.putExtra("tradeType", jsonObject.optString("transaction_type")
                            .toUpperCase() + "-" + jsonObject.optString("order_type").toUpperCase().toUpperCase());
                    intent.putExtra("tradeQuantity", jsonObject.optString("requested_count"));
                    // Orders whose status is "order accepted" in any case send the requested
                    // amount as the price. All other statuses send the final settled amount.
                    if (statusMessage.equalsIgnoreCase("order accepted")) {
                        intent.putExtra("orderAccept", true);
                        intent.putExtra("tradePrice", jsonObject.optString("requested_amount_object"));
                    } else {
                        intent.putExtra("tradePrice", jsonObject.optString("final_settled_amount_object"));
                    }

                    intent.putExtra("rateUsd", jsonObject.optString("conversion_rate_usd_to_inr"));
                    intent.putExtra("type", product);

                } else if (!event.isEmpty() && !jsonObject.optString("goal_details").isEmpty()) {

                    // Needs both a non-empty event and non-empty goal_details. An event without
                    // goal_details falls through to the easy-savings check next.
                    intent.putExtra("from_notification", true);
                    intent.putExtra("redirectionType", 2);
                    intent.putExtra("event", event);
                    intent.putExtra("goal_details", jsonObject.optString("goal_details"));
                    intent.putExtra("type", "goal");


                } else if (!event.isEmpty() && (event.equalsIgnoreCase("es_coupon_activated")
                        || event.equalsIgnoreCase("es_rewards_deposited") || event.equalsIgnoreCase("es_rewards_reminder"))) {

                    // Taken only for the three listed events, compared without regard to case.
                    intent.putExtra("from_notification", true);
                    intent.putExtra("redirectionType", 4);
                    intent.putExtra("event", event);
                    intent.putExtra("type", "easy_savings");


                }else if (type.equalsIgnoreCase("activate_mf")) {



                    intent.putExtra("type", type);
                    // The FundDetailsView intent created here is the one shown, and
                    // redirectionType 5 is its only extra.
                    intent = new Intent(getApplicationContext(), FundDetailsView.class);
                    intent.putExtra("redirectionType", 5);

                }else if (type.equalsIgnoreCase("investment_order_detail_mf")) {


                    // Carries order_number as id along with a fixed navigate value, with no
                    // current_time extra.
                    intent = new Intent(getApplicationContext(), FundDetailsView.class);
                    intent.putExtra("redirectionType", 5);
                    intent.putExtra("id", jsonObject.optString("order_number"));
                    intent.putExtra("type", type);
                    intent.putExtra("navigate", "11");



                }
            }

            String test = String.valueOf(System.currentTimeMillis());

            // Called on every path, including the logged-out one where intent is null.
            showNotification(title, body, intent);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void showNotification(String title, String message, Intent intent) {

        try {
            // Masking to the low 28 bits keeps the request code non-negative after the int cast,
            // and distinct milliseconds give distinct codes, so earlier pending intents are not
            // reused.
            int m = (int) (System.currentTimeMillis() & 0xfffffff);

            PendingIntent pi = null;
            // Both paths mark the PendingIntent immutable, which API 31 and later require. Below
            // API 31 it is also one-shot, so it can be sent only once.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                final PendingIntent contentIntent = PendingIntent.getActivity(MyFirebaseInstanceIdService.this, m, intent, PendingIntent.FLAG_IMMUTABLE);

                pi = contentIntent;
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                final PendingIntent contentIntent = PendingIntent.getActivity(MyFirebaseInstanceIdService.this, m, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

                pi = contentIntent;
            }

            Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // Built against channel id "0".
            Builder builder = new Builder(this, "0");


            //set small icon
            int smallIconNotif = R.mipmap.ic_launcher;
            // On API 26 and later, the launcher icon is swapped for a transparent drawable and an
            // accent color is set. A failure here keeps the launcher icon.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                try {
                    builder.setColor(16777215);
                    smallIconNotif = R.drawable.appreciate_transparent;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            builder.setSmallIcon(smallIconNotif);




            builder.setContentTitle(title);
            builder.setContentText(message);
            // Tapping the notification removes it.
            builder.setAutoCancel(true);
            builder.setSound(defaultSound);
            builder.setContentIntent(pi);
            builder.setStyle(new BigTextStyle());


            NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // On API 26 and later, a channel is registered before posting, because the platform
            // does not show notifications without one there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                c_2.noOp();
                mNotifyMgr.createNotificationChannel(d_2.newNotificationChannel());
            }
            // The fixed id 1 means each new notification replaces any earlier one from this method
            // that is still showing.
            mNotifyMgr.notify(1, builder.build());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
    @Override
    public void onMessageReceived(@NonNull @NotNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        try {

            // Only messages with data are handled. A notification-only message with an empty data
            // map does nothing here.
            if (remoteMessage.getData().size() > 0) {
                // The data map is copied into a Bundle because CleverTap's getNotificationInfo
                // takes a Bundle.
                Bundle extras = new Bundle();
                for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                    extras.putString(entry.getKey(), entry.getValue());
                }
                if (CleverTapAPI.getNotificationInfo(extras).fromCleverTap) {
                    new CTFcmMessageHandler().createNotification(getApplicationContext(), remoteMessage);
                } else {
                    if (remoteMessage.getData().containsKey("af-uinstall-tracking")) {
                        // Returning here skips handleRemotePayload, so no notification is shown
                        // for these messages.
                        return;
                    }


                    if (remoteMessage.getData() != null && remoteMessage.getData().size() > 0) {
                         JSONObject bodyObj = new JSONObject(remoteMessage.getData());
                        Objects.toString(remoteMessage.getData());
                        bodyObj.toString();
                        // Refreshed before the call so the SplashScreen intent records when this
                        // message arrived.
                        currentTime = String.valueOf(System.currentTimeMillis());
                        handleRemotePayload(bodyObj);


                    }

                    if (remoteMessage.getNotification() != null) {
                        remoteMessage.getNotification().getClass();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onNewToken(@NonNull @NotNull String s) {
        super.onNewToken(s);
        try {
            // All four steps share one try block, so a failure in any of them skips the steps
            // after it, including saving the token to ApplicationData.
            cleverTapAPI = CleverTapAPI.getDefaultInstance(getApplicationContext(), null);
            cleverTapAPI.pushFcmRegistrationId(s, true); // R8 had dropped the constant register flag
            AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), s);
            ApplicationData.instance.saveFcmToken(s);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
