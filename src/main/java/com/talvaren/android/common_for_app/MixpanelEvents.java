/*
 * Sends analytics to Mixpanel. Each non-delegating method loads the client from
 * MixpanelManager.getInstance into the shared static field and identifies the user by the UUID in
 * ApplicationData.instance's user config when one exists. It then builds a JSONObject of
 * properties, usually starting with device_type and section_tag, and calls track with an event
 * name. updateUserProfile and trackAttribution set people-profile properties instead of tracking
 * an event. An outer catch prints any Exception, so tracking failures never reach the caller, and
 * the methods at the end are alternate names that forward to four of the trackers.
 */
package com.talvaren.android.common_for_app;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.talvaren.android.activity.goal.create_goal.GoalSetupActivity;
import com.talvaren.android.activity.protrade.proFractionBuy.NewTradesOrderPlacedActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.activity.startup.SplashScreen;
import com.talvaren.android.common_for_app.manager.MixpanelManager;
import com.talvaren.android.rest_utility.ApplicationData;
import com.appsflyer.AppsFlyerLib;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import org.json.JSONException;
import org.json.JSONObject;

public final class MixpanelEvents {
    /**
     * Overwritten at the start of every method with the instance for the given context, so it
     * holds whatever the latest call received. No method reads it before assigning it.
     */
    public static MixpanelAPI mixpanel;

    /**
     * Tracks an event named by type, carrying the section and a status flag. logSubmitSuccess,
     * logEvent and trackEvent all forward here.
     */
    public static void trackSectionStatus(final Context context, final String type, final String section, final boolean status) {
        try {
            // The client is fetched again on every call, not cached, and replaces the shared
            // field.
            MixpanelEvents.mixpanel = MixpanelManager.getInstance(context);
            // The response, its data and the UUID are each null-checked before identify. A missing
            // user config skips identification, and the event then goes out under whatever
            // distinct id the client already has.
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getUserUuid() != null) {
                MixpanelEvents.mixpanel.identify(ApplicationData.instance.getUserConfigResponse().getData().getUserUuid(), true);
            }
            final JSONObject jsonObject = new JSONObject();
            // JSON failures are swallowed here, so track still runs with whatever keys were put
            // before the failure.
            try {
                jsonObject.put("device_type", "Android");
                jsonObject.put("section_tag", section);
                jsonObject.put("status", status);
            }
            catch (Exception ex) {}
            MixpanelEvents.mixpanel.track(type, jsonObject);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like trackSectionStatus but adds INR currency, the amount, and one key holding params
     * that depends on type. For example, type "Buy" with params "XYZ" adds asset_symbol "XYZ",
     * because the match ignores case.
     */
    public static void trackTransaction(final Context context, final String type, final String section, final boolean status, final String params, final double amount) {
        try {
            MixpanelEvents.mixpanel = MixpanelManager.getInstance(context);
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getUserUuid() != null) {
                MixpanelEvents.mixpanel.identify(ApplicationData.instance.getUserConfigResponse().getData().getUserUuid(), true);
            }
            final JSONObject jsonObject = new JSONObject();
            // When params is null, none of the properties are added. The event is then tracked
            // with an empty object, which drops amount and status as well.
            if (params != null) {
                try {
                    jsonObject.put("device_type", "Android");
                    jsonObject.put("section_tag", section);
                    jsonObject.put("status", status);
                    jsonObject.put("currency", "INR");
                    jsonObject.put("amount", amount);
                    // A type outside the five listed names still gets the common fields, but no
                    // key for params.
                    if (type.equalsIgnoreCase("search")) {
                        jsonObject.put("search_param", params);
                    }
                    else if (type.equalsIgnoreCase("add funds")) {
                        jsonObject.put("destination_account", params);
                    }
                    else if (type.equalsIgnoreCase("add to wishlist")) {
                        jsonObject.put("asset_symbol", params);
                    }
                    else if (type.equalsIgnoreCase("buy")) {
                        jsonObject.put("asset_symbol", params);
                    }
                    else if (type.equalsIgnoreCase("sell")) {
                        jsonObject.put("asset_symbol", params);
                    }
                }
                catch (Exception ex) {}
            }
            MixpanelEvents.mixpanel.track(type, jsonObject);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records a failure message under a key chosen by the optional flags. For example,
     * trackError(ctx, "kyc", "pan", false, "timeout", true) puts error_code "timeout", while
     * omitting the flag puts error_message "timeout".
     */
    public static void trackError(final Context context, final String type, final String section, final boolean status, final String message, final boolean... params) {
        try {
            MixpanelEvents.mixpanel = MixpanelManager.getInstance(context);
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getUserUuid() != null) {
                MixpanelEvents.mixpanel.identify(ApplicationData.instance.getUserConfigResponse().getData().getUserUuid(), true);
            }
            final JSONObject jsonObject = new JSONObject();
            // A null message tracks the event with an empty properties object.
            if (message != null) {
                try {
                    jsonObject.put("device_type", "Android");
                    jsonObject.put("section_tag", section);
                    jsonObject.put("status", status);
                    // the optional flag marks the message as an error code
                    if (params.length > 0 && params[0]) {
                        jsonObject.put("error_code", message);
                    }
                    else {
                        jsonObject.put("error_message", message);
                    }
                }
                catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            MixpanelEvents.mixpanel.track(type, jsonObject);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always tracks under the fixed name "transfer" with status true, INR currency, the amount and
     * the resume flag. A JSONException is rethrown to the outer catch, so a failed build sends
     * nothing.
     */
    public static void trackTransfer(final BaseActivity context, final String section, final double amount, final boolean continueWhereYouLeft) {
        try {
            MixpanelEvents.mixpanel = MixpanelManager.getInstance(context);
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getUserUuid() != null) {
                MixpanelEvents.mixpanel.identify(ApplicationData.instance.getUserConfigResponse().getData().getUserUuid(), true);
            }
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("device_type", "Android");
                jsonObject.put("section_tag", section);
                jsonObject.put("status", true);
                jsonObject.put("currency", "INR");
                jsonObject.put("amount", amount);
                jsonObject.put("continueWhereYouLeft", continueWhereYouLeft);
            }
            catch (JSONException ex) {
                throw new RuntimeException(ex);
            }
            MixpanelEvents.mixpanel.track("transfer", jsonObject);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares the "transfer" event name with trackTransfer. These events carry no
     * continueWhereYouLeft key and include lrs_sdk true only when the first optional flag is true,
     * which is how the two can be told apart.
     */
    public static void trackLrsTransfer(final BaseActivity context, final String section, final double amount, final boolean... params) {
        try {
            MixpanelEvents.mixpanel = MixpanelManager.getInstance(context);
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getUserUuid() != null) {
                MixpanelEvents.mixpanel.identify(ApplicationData.instance.getUserConfigResponse().getData().getUserUuid(), true);
            }
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("device_type", "Android");
                jsonObject.put("section_tag", section);
                jsonObject.put("status", true);
                jsonObject.put("currency", "INR");
                jsonObject.put("amount", amount);
                if (params.length > 0 && params[0]) {
                    jsonObject.put("lrs_sdk", true);
                }
            }
            catch (JSONException ex) {
                throw new RuntimeException(ex);
            }
            MixpanelEvents.mixpanel.track("transfer", jsonObject);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tracks type with status fixed to true plus the resume flag. JSON failures are swallowed, and
     * the partial object is still sent.
     */
    public static void trackContinueFlow(final Context context, final String type, final String section, final boolean continueWhereYouLeft) {
        try {
            MixpanelEvents.mixpanel = MixpanelManager.getInstance(context);
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getUserUuid() != null) {
                MixpanelEvents.mixpanel.identify(ApplicationData.instance.getUserConfigResponse().getData().getUserUuid(), true);
            }
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("device_type", "Android");
                jsonObject.put("section_tag", section);
                jsonObject.put("status", true);
                jsonObject.put("continueWhereYouLeft", continueWhereYouLeft);
            }
            catch (Exception ex) {}
            MixpanelEvents.mixpanel.track(type, jsonObject);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tracks type with the section, channel and status, adding error_message only when
     * errorMessage is non-null and not empty.
     */
    public static void trackChannelError(final Context context, final String type, final String section, final boolean status, final String errorMessage, final String channel) {
        try {
            MixpanelEvents.mixpanel = MixpanelManager.getInstance(context);
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getUserUuid() != null) {
                MixpanelEvents.mixpanel.identify(ApplicationData.instance.getUserConfigResponse().getData().getUserUuid(), true);
            }
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("device_type", "Android");
                jsonObject.put("section_tag", section);
                // In Android's org.json, putting a null value removes the key, so a null channel
                // leaves channel out of the event.
                jsonObject.put("channel", channel);
                jsonObject.put("status", status);
                // equalsIgnoreCase("") is true only for the empty string, so this is a plain
                // non-empty check.
                if (errorMessage != null && !errorMessage.equalsIgnoreCase("")) {
                    jsonObject.put("error_message", errorMessage);
                }
            }
            catch (Exception ex) {}
            MixpanelEvents.mixpanel.track(type, jsonObject);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a "goal setup" event whose section_tag is the fixed string below, whatever screen
     * calls it. It carries empty error fields plus the chosen payment and goal types, and a JSON
     * failure is rethrown so nothing is sent.
     */
    public static void trackGoalSetup(final GoalSetupActivity context, final String paymentType, final String goalType) {
        try {
            MixpanelEvents.mixpanel = MixpanelManager.getInstance(context);
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getUserUuid() != null) {
                MixpanelEvents.mixpanel.identify(ApplicationData.instance.getUserConfigResponse().getData().getUserUuid(), true);
            }
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("device_type", "Android");
                jsonObject.put("section_tag", "GoalSetupInvestmentActivity");
                jsonObject.put("status", true);
                // Both error fields are sent as empty strings rather than omitted.
                jsonObject.put("error_message", "");
                jsonObject.put("error_code", "");
                jsonObject.put("preferred_payment_type", paymentType);
                jsonObject.put("goal_type", goalType);
            }
            catch (Exception e) {
                throw new RuntimeException(e);
            }
            MixpanelEvents.mixpanel.track("goal setup", jsonObject);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tracks type with the section and status true. pageName, paymentMode and riskProfile are each
     * added only when non-null and non-empty, so a null riskProfile yields no riskProfile key at
     * all.
     */
    public static void trackPageDetails(final Context context, final String type, final String section, final String page, final String paymentMode, final String riskProfile) {
        try {
            MixpanelEvents.mixpanel = MixpanelManager.getInstance(context);
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getUserUuid() != null) {
                MixpanelEvents.mixpanel.identify(ApplicationData.instance.getUserConfigResponse().getData().getUserUuid(), true);
            }
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("device_type", "Android");
                jsonObject.put("section_tag", section);
                if (page != null && !page.isEmpty()) {
                    jsonObject.put("pageName", page);
                }
                jsonObject.put("status", true);
                if (paymentMode != null && !paymentMode.isEmpty()) {
                    jsonObject.put("paymentMode", paymentMode);
                }
                if (riskProfile != null && !riskProfile.isEmpty()) {
                    jsonObject.put("riskProfile", riskProfile);
                }
            }
            catch (Exception ex) {}
            MixpanelEvents.mixpanel.track(type, jsonObject);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records a move between pages. A null pageName or previousPage is dropped from the object by
     * org.json's put, and the event is still tracked.
     */
    public static void trackPageNavigation(final Context context, final String type, final String section, final String pageName, final String previousPage) {
        try {
            MixpanelEvents.mixpanel = MixpanelManager.getInstance(context);
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getUserUuid() != null) {
                MixpanelEvents.mixpanel.identify(ApplicationData.instance.getUserConfigResponse().getData().getUserUuid(), true);
            }
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("device_type", "Android");
                jsonObject.put("section_tag", section);
                jsonObject.put("status", true);
                jsonObject.put("pageName", pageName);
                jsonObject.put("previousPage", previousPage);
            }
            catch (Exception ex) {}
            MixpanelEvents.mixpanel.track(type, jsonObject);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a "refer after trade" event with a fixed section_tag, empty error fields and the
     * caller's source as order_type. JSON failures are rethrown, so nothing is sent in that case.
     */
    public static void trackOrderPlaced(final NewTradesOrderPlacedActivity context, final String source) {
        try {
            MixpanelEvents.mixpanel = MixpanelManager.getInstance(context);
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getUserUuid() != null) {
                MixpanelEvents.mixpanel.identify(ApplicationData.instance.getUserConfigResponse().getData().getUserUuid(), true);
            }
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("device_type", "Android");
                jsonObject.put("section_tag", "NewTradesOrderPlacedActivity");
                jsonObject.put("status", true);
                jsonObject.put("error_message", "");
                jsonObject.put("error_code", "");
                jsonObject.put("order_type", source);
            }
            catch (Exception e) {
                throw new RuntimeException(e);
            }
            MixpanelEvents.mixpanel.track("refer after trade", jsonObject);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always tracked as "place order" with currency INR and the amount. The five optional string
     * fields are added only when non-empty.
     */
    public static void trackPlaceOrder(final Context context, final String section, final boolean status, final String errorMessage, final String orderType, final String segmentType, final String tradeType, final String buySell, final double amount) {
        try {
            MixpanelEvents.mixpanel = MixpanelManager.getInstance(context);
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getUserUuid() != null) {
                MixpanelEvents.mixpanel.identify(ApplicationData.instance.getUserConfigResponse().getData().getUserUuid(), true);
            }
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("device_type", "Android");
                jsonObject.put("section_tag", section);
                jsonObject.put("status", status);
                jsonObject.put("currency", "INR");
                jsonObject.put("amount", amount);
                if (errorMessage != null && !errorMessage.equalsIgnoreCase("")) {
                    jsonObject.put("error_message", errorMessage);
                }
                if (orderType != null && !orderType.equalsIgnoreCase("")) {
                    jsonObject.put("order_type", orderType);
                }
                // tradeType and segmentType must be non-null. A null one throws inside the
                // swallowing try, so the event goes out with only the keys put before it; for
                // example, a null tradeType also drops buy_sell and segment.
                if (!tradeType.equalsIgnoreCase("")) {
                    jsonObject.put("trade_type", tradeType);
                }
                if (buySell != null && !buySell.equalsIgnoreCase("")) {
                    jsonObject.put("buy_sell", buySell);
                }
                if (!segmentType.equalsIgnoreCase("")) {
                    jsonObject.put("segment", segmentType);
                }
            }
            catch (Exception ex) {}
            MixpanelEvents.mixpanel.track("place order", jsonObject);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tracks "copyClicked" with pageName fixed to transferMoney, status true, and item stored as
     * copyItem.
     */
    public static void trackCopyClick(final FragmentActivity activity, final String section, final String item) {
        try {
            MixpanelEvents.mixpanel = MixpanelManager.getInstance(activity);
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getUserUuid() != null) {
                MixpanelEvents.mixpanel.identify(ApplicationData.instance.getUserConfigResponse().getData().getUserUuid(), true);
            }
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("device_type", "Android");
                jsonObject.put("section_tag", section);
                jsonObject.put("status", true);
                jsonObject.put("pageName", "transferMoney");
                jsonObject.put("copyItem", item);
            }
            catch (Exception ex) {}
            MixpanelEvents.mixpanel.track("copyClicked", jsonObject);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends both error_message and error_code for type. A null errorMessage tracks an empty
     * object, a null errorCode just omits error_code, and a JSON failure is rethrown so nothing is
     * sent.
     */
    public static void trackErrorDetails(final Context context, final String type, final String section, final boolean status, final String errorMessage, final String errorCode) {
        try {
            MixpanelEvents.mixpanel = MixpanelManager.getInstance(context);
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getUserUuid() != null) {
                MixpanelEvents.mixpanel.identify(ApplicationData.instance.getUserConfigResponse().getData().getUserUuid(), true);
            }
            final JSONObject jsonObject = new JSONObject();
            if (errorMessage != null) {
                try {
                    jsonObject.put("device_type", "Android");
                    jsonObject.put("section_tag", section);
                    jsonObject.put("status", status);
                    jsonObject.put("error_message", errorMessage);
                    jsonObject.put("error_code", errorCode);
                }
                catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            MixpanelEvents.mixpanel.track(type, jsonObject);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tracks eventType with status true and one value key picked by a case-insensitive match on
     * eventType. It works as trackTransaction does, but without currency or amount, and with an
     * extra YesBankURLLoaded case that maps to yes_bank_url.
     */
    public static void trackAssetAction(final Context context, final String eventType, final String section, final String value) {
        try {
            MixpanelEvents.mixpanel = MixpanelManager.getInstance(context);
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getUserUuid() != null) {
                MixpanelEvents.mixpanel.identify(ApplicationData.instance.getUserConfigResponse().getData().getUserUuid(), true);
            }
            final JSONObject jsonObject = new JSONObject();
            // A null value sends the event with an empty properties object.
            if (value != null) {
                try {
                    jsonObject.put("device_type", "Android");
                    jsonObject.put("section_tag", section);
                    jsonObject.put("status", true);
                    if (eventType.equalsIgnoreCase("search")) {
                        jsonObject.put("search_param", value);
                    }
                    else if (eventType.equalsIgnoreCase("add funds")) {
                        jsonObject.put("destination_account", value);
                    }
                    else if (eventType.equalsIgnoreCase("add to wishlist")) {
                        jsonObject.put("asset_symbol", value);
                    }
                    else if (eventType.equalsIgnoreCase("buy")) {
                        jsonObject.put("asset_symbol", value);
                    }
                    else if (eventType.equalsIgnoreCase("sell")) {
                        jsonObject.put("asset_symbol", value);
                    }
                    else if (eventType.equalsIgnoreCase("YesBankURLLoaded")) {
                        jsonObject.put("yes_bank_url", value);
                    }
                }
                catch (Exception ex) {}
            }
            MixpanelEvents.mixpanel.track(eventType, jsonObject);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes people-profile properties rather than an event. Apart from fetching the client,
     * nothing happens unless both the user config response and its data are present.
     */
    public static void updateUserProfile(final Context context) {
        try {
            MixpanelEvents.mixpanel = MixpanelManager.getInstance(context);
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                if (ApplicationData.instance.getUserConfigResponse().getData().getUserUuid() != null) {
                    MixpanelEvents.mixpanel.identify(ApplicationData.instance.getUserConfigResponse().getData().getUserUuid(), true);
                }
                if (ApplicationData.instance.getUserConfigResponse().getData().getUserUuid() != null) {
                    // User_ID carries the same UUID that was passed to identify just above.
                    MixpanelEvents.mixpanel.getPeople().set("User_ID", ApplicationData.instance.getUserConfigResponse().getData().getUserUuid());
                }
                // personal fields are sent as empty values
                if (ApplicationData.instance.getUserConfigResponse().getData().getEmail() != null) {
                    MixpanelEvents.mixpanel.getPeople().set("$email", "");
                }
                if (ApplicationData.instance.getUserConfigResponse().getData().getName() != null) {
                    MixpanelEvents.mixpanel.getPeople().set("$name", "");
                }
                if (ApplicationData.instance.getUserConfigResponse().getData().getName() != null) {
                    // $first_name is guarded by the same getName check as $name.
                    MixpanelEvents.mixpanel.getPeople().set("$first_name", "");
                }
                if (ApplicationData.instance.getUserConfigResponse().getData().getMobileNumber() != null) {
                    MixpanelEvents.mixpanel.getPeople().set("$phone", "");
                }
                if (ApplicationData.instance.getUserConfigResponse().getData().getProfileImage() != null) {
                    MixpanelEvents.mixpanel.getPeople().set("$avatar", "");
                }
                // $DWId is set only when both the trading account and its account number exist.
                if (ApplicationData.instance.getUserConfigResponse().getData().getUserTradingAccount() != null && ApplicationData.instance.getUserConfigResponse().getData().getUserTradingAccount().getDwAccountNumber() != null) {
                    MixpanelEvents.mixpanel.getPeople().set("$DWId", "");
                }
                if (ApplicationData.instance.getUserConfigResponse().getData().getGender() != null && ApplicationData.instance.getUserConfigResponse().getData().getGender().getGenderText() != null) {
                    // Gender, sign-up date, language and theme are copied as real values, each
                    // only when its whole getter chain is non-null.
                    MixpanelEvents.mixpanel.getPeople().set("$gender", ApplicationData.instance.getUserConfigResponse().getData().getGender().getGenderText());
                }
                if (ApplicationData.instance.getUserConfigResponse().getData().getSignUpDate() != null) {
                    MixpanelEvents.mixpanel.getPeople().set("$createdAt", ApplicationData.instance.getUserConfigResponse().getData().getSignUpDate());
                }
                if (ApplicationData.instance.getUserConfigResponse().getData().getUserLanguage() != null && ApplicationData.instance.getUserConfigResponse().getData().getUserLanguage().getSystemText() != null) {
                    MixpanelEvents.mixpanel.getPeople().set("$appLanguage", ApplicationData.instance.getUserConfigResponse().getData().getUserLanguage().getSystemText());
                }
                if (ApplicationData.instance.getUserConfigResponse().getData().getLocalizationConfig() != null && ApplicationData.instance.getUserConfigResponse().getData().getLocalizationConfig().getTheme() != null) {
                    MixpanelEvents.mixpanel.getPeople().set("$appTheme", ApplicationData.instance.getUserConfigResponse().getData().getLocalizationConfig().getTheme());
                }
                if (AppsFlyerLib.getInstance() != null) {
                    // The AppsFlyer UID is read for this context and stored as $appsflyerID.
                    MixpanelEvents.mixpanel.getPeople().set("$appsflyerID", AppsFlyerLib.getInstance().getAppsFlyerUID(context));
                }
                if (MixpanelEvents.mixpanel != null) {
                    // Set last, after any identify call above, so the stored $mixpanelId is the
                    // client's distinct id at that point.
                    MixpanelEvents.mixpanel.getPeople().set("$mixpanelId", MixpanelEvents.mixpanel.getDistinctId());
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores UTM campaign and source as people properties, each only when non-null. No event is
     * tracked.
     */
    public static void trackAttribution(final SplashScreen context, final String source, final String campaign) {
        try {
            MixpanelEvents.mixpanel = MixpanelManager.getInstance(context);
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getUserUuid() != null) {
                // Identify runs before the people updates, so those updates are made after the
                // UUID is applied.
                MixpanelEvents.mixpanel.identify(ApplicationData.instance.getUserConfigResponse().getData().getUserUuid(), true);
            }
            if (campaign != null) {
                MixpanelEvents.mixpanel.getPeople().set("$utmCampaign", campaign);
            }
            if (source != null) {
                MixpanelEvents.mixpanel.getPeople().set("$utmSource", source);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the int section to an event name and always sets pageName to profilePage. type goes
     * into section_tag, and value goes into previousPage or sectionName depending on section.
     */
    public static void trackProfilePage(final Context context, final int section, final String type, final String value) {
        try {
            MixpanelEvents.mixpanel = MixpanelManager.getInstance(context);
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getUserUuid() != null) {
                MixpanelEvents.mixpanel.identify(ApplicationData.instance.getUserConfigResponse().getData().getUserUuid(), true);
            }
            String event = "";
            final JSONObject jsonObject = new JSONObject();
            try {
                // 0: screen viewed, 1: back pressed, 2: section clicked
                if (section == 0) {
                    event = "Screen_viewed";
                }
                else if (section == 1) {
                    event = "backButtonClicked";
                }
                else if (section == 2) {
                    event = "sectionClicked";
                }
                jsonObject.put("device_type", "Android");
                jsonObject.put("section_tag", type);
                jsonObject.put("status", true);
                jsonObject.put("pageName", "profilePage");
                // A back press (1) sends no value key. Any code other than 0 or 1 puts value under
                // sectionName; for example, section 2 with "settings" gives sectionName
                // "settings".
                if (section != 1) {
                    if (section == 0) {
                        jsonObject.put("previousPage", value);
                    }
                    else {
                        jsonObject.put("sectionName", value);
                    }
                }
            }
            catch (Exception ex) {}
            // For a section outside 0 to 2, the event name is still the empty string set at the
            // start.
            MixpanelEvents.mixpanel.track(event, jsonObject);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Other names the onboarding screens use for the events above.
    public static void logSubmitFailure(final Context context, final String type, final String section, final boolean status, final String message) {
        // No flag is passed, so message is always recorded as error_message.
        trackError(context, type, section, status, message);
    }

    public static void logEventWithMessage(final Context context, final String type, final String section, final boolean status, final String message) {
        // Same forwarding as logSubmitFailure, so message ends up as error_message.
        trackError(context, type, section, status, message);
    }

    public static void trackEventWithMessage(final Context context, final String type, final String section, final boolean status, final String message) {
        // Also forwards without a flag. Among these aliases, only logDocumentEvent can mark the
        // message as an error code.
        trackError(context, type, section, status, message);
    }

    public static void logDocumentEvent(final Context context, final String type, final String section, final boolean status, final String message, final boolean... params) {
        // Passes the optional flags through unchanged, so a true first flag stores message as
        // error_code.
        trackError(context, type, section, status, message, params);
    }

    public static void logSubmitSuccess(final Context context, final String type, final String section, final boolean status) {
        // Forwards to trackSectionStatus, so no message or amount is recorded.
        trackSectionStatus(context, type, section, status);
    }

    public static void logEvent(final Context context, final String type, final String section, final boolean status) {
        // Same forwarding as logSubmitSuccess.
        trackSectionStatus(context, type, section, status);
    }

    public static void trackEvent(final Context context, final String type, final String section, final boolean status) {
        // Another alias of trackSectionStatus with the same arguments.
        trackSectionStatus(context, type, section, status);
    }

    public static void logEventWithCode(final Context context, final String type, final String section, final boolean status, final String errorMessage, final String errorCode) {
        // Forwards to trackErrorDetails, so a null errorMessage sends an empty properties object.
        trackErrorDetails(context, type, section, status, errorMessage, errorCode);
    }

    public static void logApiResponse(final Context context, final String type, final String section, final boolean status, final String errorMessage, final String errorCode) {
        // Same target and arguments as logEventWithCode.
        trackErrorDetails(context, type, section, status, errorMessage, errorCode);
    }

    public static void trackEventWithType(final Context context, final String type, final String section, final boolean status, final String errorMessage, final String channel) {
        // The last argument is recorded under the channel key by trackChannelError.
        trackChannelError(context, type, section, status, errorMessage, channel);
    }
}
