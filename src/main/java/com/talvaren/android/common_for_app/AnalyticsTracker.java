/*
 * Sends analytics to CleverTap: the send*Event methods push named events with a property map,
 * while pushUserProfile, pushPushReachability, recordSAFundAvailable and pushCity update the
 * user's profile. Every method fetches the default CleverTap instance for the given context,
 * clears the shared static profileUpdate map, fills it and then pushes it, so keys from a previous
 * call never carry over. pushUserProfile also reads the signed-in user's details from
 * ApplicationData and adds AppsFlyer and Mixpanel identifiers. Every method catches and prints any
 * exception, so a tracking failure never reaches the caller.
 */
package com.talvaren.android.common_for_app;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.talvaren.android.common_for_app.manager.MixpanelManager;
import com.talvaren.android.rest_utility.ApplicationData;
import com.appsflyer.AppsFlyerLib;
import com.clevertap.android.sdk.CleverTapAPI;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public final class AnalyticsTracker {
    /**
     * Reassigned from CleverTapAPI.getDefaultInstance at the start of every method, so it holds
     * the instance fetched by the most recent call.
     */
    public static CleverTapAPI clevertapDefaultInstance;
    /**
     * One map reused by all methods; each clears it before filling it, so it only ever holds the
     * properties of the latest push.
     */
    public static HashMap<String, Object> profileUpdate = new HashMap<>();
    /**
     * Expects a numeric zone offset at the end, as in the shape yyyy-MM-dd HH:mm:ss+0530; text
     * that does not match makes parse throw inside pushUserProfile.
     */
    static SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ");
    /**
     * Static, so the last parsed createdAt value stays here between pushUserProfile calls.
     */
    static Date date1;
    /**
     * Set by pushUserProfile from MixpanelManager; its distinct id becomes the mixpanelID profile
     * property.
     */
    public static MixpanelAPI mixpanel;

    /**
     * Pushes a successful event carrying an amount in INR; for example tag "home" with 500.0 sends
     * section_tag=home, status=true, currency=INR, amount=500.0 and an empty error_message.
     */
    public static void sendAmountEvent(
            Context context,
            String event,
            String tag, double purchasedAmount
    ) {
        try {
            clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(context, null);
            profileUpdate.clear();
            profileUpdate.put("section_tag", tag);
            profileUpdate.put("status", true);
            profileUpdate.put("currency", "INR");
            profileUpdate.put("amount", purchasedAmount);
            profileUpdate.put("error_message", "");
            clevertapDefaultInstance.pushEvent(event, profileUpdate);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Pushes a successful event with the continueWhereYouLeft flag and no amount; status is always
     * true and error_message empty.
     */
    public static void sendContinueEvent(
            Context context,
            String event,
            String tag, boolean continueWhereYouLeft
    ) {
        try {
            clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(context, null);
            profileUpdate.clear();

            profileUpdate.put("section_tag", tag);
            profileUpdate.put("status", true);
            profileUpdate.put("error_message", "");
            profileUpdate.put("continueWhereYouLeft", continueWhereYouLeft);
            clevertapDefaultInstance.pushEvent(event, profileUpdate);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Generic outcome event: the caller chooses status and error message, and no currency or
     * amount is attached.
     */
    public static void sendStatusEvent(
            Context context,
            String event,
            String tag, boolean status,
            String message) {
        try {
            clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(context, null);
            profileUpdate.clear();
            profileUpdate.put("section_tag", tag);
            profileUpdate.put("status", status);
            profileUpdate.put("error_message", message);
            clevertapDefaultInstance.pushEvent(event, profileUpdate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void sendAssetStatusEvent(
            Context context,
            String event,
            String tag, boolean status,
            String message, String assetSymbol) {
        try {
            clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(context, null);
            profileUpdate.clear();
            // With a null assetSymbol none of the four properties are added, so the event is
            // pushed with an empty map.
            if (assetSymbol != null) {
                profileUpdate.put("section_tag", tag);
                profileUpdate.put("status", status);
                profileUpdate.put("asset_symbol", assetSymbol);
                profileUpdate.put("error_message", message);
            }
            clevertapDefaultInstance.pushEvent(event, profileUpdate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Pushes a trade outcome with the amount in INR; order_type, trade_type and buy_sell are added
     * only when non-null and non-empty, so blank values are left out instead of sent as empty
     * strings.
     */
    public static void sendTradeEvent(
            Context context,
            String event,
            String tag, boolean status,
            String message,
            String ordertype,
            String segment,
            String tradetype,
            String buysell, double amount
    ) {
        try {
            clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(context, null);
            profileUpdate.clear();
            profileUpdate.put("section_tag", tag);
            profileUpdate.put("status", status);
            profileUpdate.put("currency", "INR");
            profileUpdate.put("amount", amount);
            profileUpdate.put("error_message", message);
            if (ordertype != null && !ordertype.equalsIgnoreCase("")) {
                profileUpdate.put("order_type", ordertype);
            }
            if (tradetype != null && !tradetype.equalsIgnoreCase("")) {
                profileUpdate.put("trade_type", tradetype);
            }
            if (buysell != null && !buysell.equalsIgnoreCase("")) {
                profileUpdate.put("buy_sell", buysell);
            }
            // segment has no null check: a null segment throws here, the catch prints it, and the
            // event is not pushed.
            if (!segment.equalsIgnoreCase("")) {
                profileUpdate.put("segment", segment);
            }

            clevertapDefaultInstance.pushEvent(event, profileUpdate);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the profile from ApplicationData's user details and pushes it; when the user config
     * response or its user details is null, nothing is pushed. Each detail is added only when it
     * is non-null.
     */
    public static void pushUserProfile(Context context) {
        try {
            mixpanel = MixpanelManager.getInstance(context);
            clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(context, null);
            profileUpdate.clear();
            if (ApplicationData.instance.getUserConfigResponse() != null) {
                if (ApplicationData.instance.getUserConfigResponse().getUserDetails() != null) {
                    if (ApplicationData.instance.getUserConfigResponse().getUserDetails()
                            .getCuid() != null) {
                        // The same CUID is sent under both the CUID and identity keys.
                        profileUpdate.put("CUID", ApplicationData.instance.getUserConfigResponse()
                                .getUserDetails().getCuid());
                        profileUpdate.put("identity", ApplicationData.instance.getUserConfigResponse()
                                .getUserDetails().getCuid());
                    }
                    if (ApplicationData.instance.getUserConfigResponse().getUserDetails()
                            .getEmail() != null) {
                        profileUpdate.put("Email", ApplicationData.instance.getUserConfigResponse()
                                .getUserDetails().getEmail());
                    }
                    if (ApplicationData.instance.getUserConfigResponse().getUserDetails()
                            .getFullName() != null) {
                        profileUpdate.put("Name", ApplicationData.instance.getUserConfigResponse()
                                .getUserDetails().getFullName());
                    }
                    if (ApplicationData.instance.getUserConfigResponse().getUserDetails()
                            .getFirstName() != null) {
                        profileUpdate.put("firstName", ApplicationData.instance
                                .getUserConfigResponse().getUserDetails().getFirstName());
                    }

                    if (ApplicationData.instance.getUserConfigResponse().getUserDetails()
                            .getMobileNumber() != null) {
                        // The mobile number gets a +91 prefix, so "12345" is sent as "+9112345".
                        profileUpdate.put("Phone", "+91" + ApplicationData.instance.getUserConfigResponse()
                                .getUserDetails().getMobileNumber());
                    }

                    if (ApplicationData.instance.getUserConfigResponse().getUserDetails()
                            .getGender() != null) {
                        if (ApplicationData.instance.getUserConfigResponse().getUserDetails()
                                .getGender().getValue() != null) {
                            // Only a case-insensitive "Male" maps to M; any other non-null gender
                            // value maps to F.
                            if (ApplicationData.instance.getUserConfigResponse().getUserDetails()
                                    .getGender().getValue().equalsIgnoreCase("Male")) {
                                profileUpdate.put("Gender", "M");
                            } else {
                                profileUpdate.put("Gender", "F");
                            }
                        }
                    }

                    if (ApplicationData.instance.getUserConfigResponse().getUserDetails()
                            .getCreatedAt() != null) {
                        if (!ApplicationData.instance.getUserConfigResponse()
                                .getUserDetails().getCreatedAt().isEmpty()) {
                            // A ParseException here jumps to the catch before pushProfile runs, so
                            // the whole profile update is dropped, not just createdAt.
                            date1 = formatter.parse(ApplicationData.instance
                                    .getUserConfigResponse().getUserDetails().getCreatedAt());
                        }
                        profileUpdate.put("createdAt", date1);
                    }

                    // Exactly one of ETB or NTB is added, chosen by isExistingCustomer; the other
                    // key is left out rather than set to false.
                    if (ApplicationData.instance.getUserConfigResponse()
                            .getUserDetails().isExistingCustomer()) {
                        profileUpdate.put("ETB", true);
                    }

                    if (!ApplicationData.instance.getUserConfigResponse()
                            .getUserDetails().isExistingCustomer()) {
                        profileUpdate.put("NTB", true);
                    }

                    if (ApplicationData.instance.getUserConfigResponse().getUserDetails()
                            .getLanguage() != null) {
                        if (ApplicationData.instance.getUserConfigResponse().getUserDetails()
                                .getLanguage().getName() != null) {
                            profileUpdate.put("appLanguage", ApplicationData.instance
                                    .getUserConfigResponse().getUserDetails().getLanguage()
                                    .getName());
                        }
                    }

                    // appsflyerID is AppsFlyer's UID for this context, and mixpanelID is the
                    // distinct id of the Mixpanel instance fetched at the start of the method.
                    if (AppsFlyerLib.getInstance() != null) {
                        profileUpdate.put("appsflyerID", AppsFlyerLib.getInstance().
                                getAppsFlyerUID(context));
                    }

                    if (mixpanel != null) {
                        profileUpdate.put("mixpanelID", mixpanel.getDistinctId());
                    }

                    // MSG-whatsapp is set to true on every profile push from this method.
                    profileUpdate.put("MSG-whatsapp", true);

                    clevertapDefaultInstance.pushProfile(profileUpdate);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void pushPushReachability(Context context, boolean push) {
        try {
            clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(context, null);
            profileUpdate.clear();
            // The flag is sent in two forms: true gives MSG-push=true and
            // appreciate_push_reachability=1, false gives false and 0.
            profileUpdate.put("MSG-push", push);
            profileUpdate.put("appreciate_push_reachability", push ? 1 : 0);
            clevertapDefaultInstance.pushProfile(profileUpdate);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Records the savings account's available balance on the user's CleverTap profile.
     */
    public static void recordSAFundAvailable(Context context, double fundAvailable) {
        try {
            clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(context, null);
            profileUpdate.clear();
            profileUpdate.put("SA_fund_available", fundAvailable);
            clevertapDefaultInstance.pushProfile(profileUpdate);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void pushCity(FragmentActivity activity, String city) {
        try {
            clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(activity, null);
            profileUpdate.clear();
            // A null city pushes nothing, though the shared map has already been cleared.
            if (city != null) {
                profileUpdate.put("City", city);
                clevertapDefaultInstance.pushProfile(profileUpdate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
