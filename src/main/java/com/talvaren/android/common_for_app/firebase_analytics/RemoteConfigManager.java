/*
 * Wraps FirebaseRemoteConfig as a lazily created singleton and caches fetched values in a static
 * map for flag checks. getInstance must run first: it obtains the Firebase instance, sets a zero
 * fetch interval and registers defaults. A successful fetch stores every value in featureFlags and
 * passes the values to a RemoteConfigCallback. Failures are retried through a static counter
 * shared with both listener classes. The flag checks read only the cached map and return false
 * until a fetch succeeds.
 */
package com.talvaren.android.common_for_app.firebase_analytics;

import com.talvaren.android.response_pojoUtility.FeatureToggles;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class RemoteConfigManager {

    /**
     * Remote config parameter names; being public static and not final, reassigning one changes
     * which parameter every lookup reads.
     */
    public static String CURRENT_APP_VERSION = "Android_current_version";
    public static String MIN_APP_VERSION = "Android_min_version";
    public static String FRACTION_BUY_PRICE_SUGGESTION = "Fraction_buy_price_suggestion";
    public static String FRACTION_QUOTE_PRICE_LESS_500 = "Quote_price_less_500";
    public static String FRACTION_QUOTE_500_1000 = "Quote_price_between_500_1000";
    public static String FRACTION_QUOTE_MORE_1000 = "Quote_price_More_1000";
    public static String MPIN_ENABLED = "mpin_enabled";
    public static String MPIN_MANDATORY = "is_mpin_mandatory";
    public static String MF_ENABLED = "is_mf_enabled";
    public static String NEW_STOCK_DETAILS_ENABLED = "new_stock_details_enabled";
    public static String ONBOARDING_SUPPORT = "onboarding_support";
    public static String ONDC_ENABLED = "is_ondc_lumpsum_enabled";
    public static String TTL_SESSION_TIMEOUT = "ttl_session_timeout";
    public static String IS_PAN_SUGGESTION_ENABLED = "is_pan_suggestion_enabled";
    public static String IS_NEW_HOME_DASHBOARD_ENABLED = "is_new_home_dashboard_enabled";
    public static String IS_STATEMENT_ANALYSER = "statement_analyser";
    public static String LRS_ON_SDK_FLOW = "lrs_on_sdk_flow";
    public static String LRS_IMPROVEMENT_BANNER = "lrs_improvement_banner";
    public static String MANUAL_DRANENIA_FLOW = "manual_dranenia_flow";
    public static String RESEND_OTP_FEATURE = "resend_otp_feature";
    public static String IS_NON_SA_TEST = "is_non_sa_test";
    public static String IS_USER_CONFIG_V2_ENABLED = "is_user_config_v2_enabled";
    public static String IS_PAN_CAMERA_IMAGE_SIZE_EXPANDED = "is_pan_camera_image_size_expanded";
    public static String IS_COLLECT_PAYMENT_ENABLED = "is_collect_payment_enabled";
    /**
     * Null until getInstance first runs; every method that uses it depends on that order.
     */
    private static FirebaseRemoteConfig mFirebaseRemoteConfig;
    public static String CONTINUE_WHERE_LEFT = "continue_where_left";
    public static String FLUTTER_FEATURE_FLAG = "flutter_feature_flags";

    private static RemoteConfigManager mInstance = null;
    /**
     * Retry count for failed fetches, shared by every fetch path and both listener classes; it is
     * static and unsynchronised, so overlapping fetches advance the same count.
     */
    private static int retrofitCounter = 0;
    /**
     * Null means no fetch has succeeded: the flag checks then return false, and fetchFeatureFlags
     * fetches instead of answering from cache.
     */
    private static Map<String, FirebaseRemoteConfigValue> featureFlags = null;

    /**
     * Synchronised so only one instance is created. mInstance is assigned before the Firebase
     * setup, so if that setup throws, later calls return the instance without repeating the setup.
     */
    public static synchronized RemoteConfigManager getInstance() {
        try {
            if (mInstance == null) {
                mInstance = new RemoteConfigManager();
                mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
                initRemoteConfig();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mInstance;
    }

    public static void initRemoteConfig() {
        FirebaseRemoteConfigSettings.Builder remoteConfigSetting = new FirebaseRemoteConfigSettings.Builder();
        // A zero interval lets every fetchAndActivate go to the server instead of reusing a recent
        // fetch. The settings and defaults tasks are started but not awaited.
        remoteConfigSetting.setMinimumFetchIntervalInSeconds(0L);

        FirebaseRemoteConfigSettings remoteConfigSettingLocal = remoteConfigSetting.build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(remoteConfigSettingLocal);

        // Defaults for these two keys are served until fetched values are activated; both are
        // stored as strings.
        Map<String, Object> remoteConfigDefaults = new HashMap<>();
        remoteConfigDefaults.put(CURRENT_APP_VERSION, String.valueOf(232));
        remoteConfigDefaults.put(MIN_APP_VERSION, "200");
        mFirebaseRemoteConfig.setDefaultsAsync(remoteConfigDefaults);
    }

    public static FirebaseRemoteConfig getRemoteConfig() {
        return mFirebaseRemoteConfig;
    }

    public static int getRetrofitCounter() {
        return retrofitCounter;
    }

    public static void setRetrofitCounter(int retrofitCounter) {
        RemoteConfigManager.retrofitCounter = retrofitCounter;
    }

    /**
     * Takes a raw Map; its values are later read as FirebaseRemoteConfigValue without any check.
     */
    public static void setFeatureFlags(Map featureFlags) {
        // Passing null clears the cache, so the next fetchFeatureFlags call fetches again.
        RemoteConfigManager.featureFlags = featureFlags;
    }


    /**
     * Callback for fetch results. Neither method uses the type parameter, and onSuccess2 receives
     * the whole key-to-value map.
     */
    public interface RemoteConfigCallback<T> {
        void onSuccess2(Map<String, FirebaseRemoteConfigValue> value);

        void onFailure2(String errorMessage);
    }

    public static boolean isFeatureEnabled(String feature) {
        // False when flags are not loaded or the key is absent; otherwise the value's own boolean
        // conversion decides.
        return featureFlags != null && featureFlags.get(feature) != null && Objects.requireNonNull(featureFlags.get(feature)).asBoolean();
    }

    public static boolean isStatementAnalyserEnabled() {
        // False until flags are loaded, or when statement_analyser is absent from
        // the map.
        return featureFlags != null && featureFlags.get(RemoteConfigManager.IS_STATEMENT_ANALYSER) != null && Objects.requireNonNull(featureFlags.get(RemoteConfigManager.IS_STATEMENT_ANALYSER)).asBoolean();
    }

    /**
     * Answers at once from featureFlags when it is set, without contacting the server; otherwise
     * it fetches and activates, and caches the values before notifying.
     */
    public void fetchFeatureFlags(RemoteConfigCallback<String> onCompleteListener) {
        if (featureFlags == null) {
            mFirebaseRemoteConfig.fetchAndActivate()
                    .addOnSuccessListener(isComplete -> {
                        RemoteConfigManager.setRetrofitCounter(0);
                        RemoteConfigManager.setFeatureFlags(RemoteConfigManager.getRemoteConfig().getAll());
                        onCompleteListener.onSuccess2(RemoteConfigManager.getRemoteConfig().getAll());
                    })
                    .addOnFailureListener(e -> {
                        // retry the fetch up to two more times before reporting the failure
                        if (RemoteConfigManager.getRetrofitCounter() < 2) {
                            // Trace: failures at counts 0 and 1 raise the count and re-enter this
                            // method; a third failure, at 2, resets the count to 0 and reports
                            // e.toString().
                            RemoteConfigManager.setRetrofitCounter(RemoteConfigManager.getRetrofitCounter() + 1);
                            fetchFeatureFlags(onCompleteListener);
                        } else {
                            RemoteConfigManager.setRetrofitCounter(0);
                            onCompleteListener.onFailure2(e.toString());
                        }
                    });
        } else {
            // Called synchronously on the caller's thread, while the fetch path notifies later
            // from its task listeners.
            onCompleteListener.onSuccess2(featureFlags);
        }
    }

    /**
     * On every call, parses the JSON string under flutter_feature_flags into FeatureToggles and
     * picks one toggle by screen name. Returns false when flags are not loaded, the key is
     * missing, any step throws, or the name matches no case.
     */
    public static boolean isFlutterScreenEnabled(String featureEnable) {
        try {
            FeatureToggles featureToggles = null;
            if (featureFlags == null) {
                return false;
            } else {
                featureToggles = new Gson().fromJson(Objects.requireNonNull(featureFlags.get(FLUTTER_FEATURE_FLAG)).asString(), FeatureToggles.class);
            }
            // Names match exactly and are case-sensitive: "usWallet" is camel case while the rest
            // use underscores, so "us_wallet" returns false. A null name makes the switch throw,
            // which is caught and yields false.
            switch (featureEnable) {
                case "pricing": {
                    return featureToggles.getPricing();
                }
                case "document": {
                    return featureToggles.getDocument();
                }
                case "bank_accounts": {
                    return featureToggles.getBankAccounts();
                }
                case "all_transactions": {
                    return featureToggles.getAllTransaction();
                }
                case "deactivation": {
                    return featureToggles.getDeactivate();
                }
                case "usWallet": {
                    return featureToggles.getUsWallet();
                }
                case "about_us": {
                    return featureToggles.getAboutUs();
                }
                case "support": {
                    return featureToggles.getSupport();
                }
                case "csr": {
                    return featureToggles.getCsr();
                }
                case "legal": {
                    return featureToggles.getLegal();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    /**
     * Always fetches, even when flags are cached, and reports through the two listener classes.
     * Only synchronous errors reach this catch, such as a still-null mFirebaseRemoteConfig before
     * getInstance has run.
     */
    public void fetchFeatureFlagsForPasscode(RemoteConfigManager.RemoteConfigCallback<String> onCompleteListener) {
        try {
            mFirebaseRemoteConfig.fetchAndActivate()
                    .addOnSuccessListener(new RemoteConfigSuccessListener(this, onCompleteListener))
                    .addOnFailureListener(new RemoteConfigFailureListener(this, onCompleteListener));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
