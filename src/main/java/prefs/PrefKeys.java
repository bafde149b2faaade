/*
 * Holds the string names under which settings, tokens and first-run flags are stored in the app's
 * default preferences, so PrefsUtil readers and writers agree on them. PrefsUtil.clearSession
 * removes nine of these keys.
 */
package prefs;

public final class PrefKeys {

    public static String IS_LOGGED_IN = "is_logged_in";
    public static String FCM_TOKEN = "fcm_token";
    public static String LANGUAGE_TEXT = "language_text";
    public static String LANGUAGE_ID = "language_id";
    /**
     * Unlike the other entries, this holds the text "false" rather than a snake_case key name.
     */
    public static String LANGUAGE_CLEAR = "false";
    public static String IS_FIRST_TIME = "is_first_time";
    public static String IS_FIRST_TIME_SMS_READ = "is_sms_read";
    public static String IS_FIRST_TIME_TRANSACTION_HISTORY = "is_transaction";
    public static String DATE_OF_BIRTH = "date_of_birth";
    public static String ACCESS_TOKEN = "access_token";
    public static String REFRESH_TOKEN = "refresh_token";
    public static String IS_SESSION_EXPIRED = "is_session_expired";
    /**
     * Private, so only code inside this class can refer to it.
     */
    private static String OAUTH_KEY_EXPIRATION = "oauth_token_expiration";
    public static String OAUTH_TOKEN = "oauth_token";
    public static String CONSENT_TOKEN = "consent_token";
    public static String APPLY_REFERRAL = "apply_referral";
    public static String SET_APPSFLYER_ID = "set_appsflyer_id";
    // Boolean values For on boarding
    public static String IS_PRO_ON_BOARDING = "is_pro_on_boarding";
    public static String IS_BUILD_ON_BOARDING = "is_build_on_boarding";
    public static String IS_FRACTION_ON_BOARDING = "is_fraction_on_boarding";
    public static String IS_GOAL_ON_BOARDING = "is_goal_on_boarding";
    /**
     * The stored key is "is_change", shorter than the constant name suggests; code must use the
     * constant, not a guessed string.
     */
    public static String IS_CHANGE_ON_BOARDING = "is_change";
    /**
     * Each DONT_SHOW key pairs with one onboarding flag above, one per section.
     */
    public static String DONT_SHOW_PRO_CHECKED = "dont_show_pro";
    public static String DONT_SHOW_BUILD_CHECKED = "dont_show_build";
    public static String DONT_SHOW_FRACTIONS_CHECKED = "dont_show_fraction";
    public static String DONT_SHOW_GOAL_CHECKED = "dont_show_goal";
    public static String DONT_SHOW_CHANGE_CHECKED = "dont_show_change";
    public static String INTIGRITY_TOKEN = "intigrity_token";
    public static String IS_BIO_METRIC_ENABLED = "is_bio_metric";
    public static String DARK_MODE = "dark_mode";
}
