package com.talvaren.android.activity.new_onboarding.SimBinding;

/**
 * Key names shared across the SIM binding flow. Their casing is irregular (PartnerReferenceNumber,
 * simslot, encryptionkey), so use each exactly as written.
 */
public final class OAuthConstants {

    public static String OAUTH_CUSTOMER_ID = "customerId";
    public static String OAUTH_ACCOUNT_KEY = "accountKey";
    public static String OAUTH_AUTHENTICATION_PURPOSE = "authenticationPurpose";
    public static String OAUTH_AUTHENTICATION_MODE = "authenticationMode";
    public static String OAUTH_PURPOSE = "purpose";
    public static String OAUTH_PARTNER_REF_NUMBER = "PartnerReferenceNumber";
    public static String OAUTH_ENCRYPTION_DETAILS = "encryptionDetails";
    public static String OAUTH_KEY = "key";
    public static String OAUTH_ENCRYPTION_KEY = "encryptionkey";
    public static String OAUTH_ENCRYPTION_INFORMATION = "encryptedInformation";
    public static String OAUTH_MOBILE_NUMBER = "mobileNumber";
    public static String OAUTH_SIM_SLOT = "simslot";
    public static String OAUTH_DEVICE_TOKEN = "deviceToken";
    public static String OAUTH_TRANSACTION_DETAILS = "TransactionDetails";
    public static String OAUTH_DEC_REF_NUMBER = "decRefNumber";
    public static String OAUTH_SERVICE_NAME = "servicename";
    public static String OAUTH_SHOW_PROGRESS_DIALOG = "showProgressDialog";
    public static String OAUTH_YPP_META_DATA = "yppMetadata";
    public static String OAUTH_ENCRYPTED_PAYLOAD = "encrypted_payload";
    /**
     * These two are values sent under the keys above, not key names themselves.
     */
    public static String PURPOSE_LRS = "CREATE_LRS";
    public static String AUTHENTICATION_MPIN = "MPIN";

    /**
     * The credentials the bank issued to this app for the SDK screens: the partner key (10 characters) and the
     * Base64 AES key that seals each request. The system properties partner.key and partner.encryptionkey give
     * them; without, the placeholders stand.
     */
    public static final String PARTNER_KEY = System.getProperty("partner.key", "YOUR_OAUTH_KEY");
    public static final String PARTNER_ENCRYPTION_KEY = System.getProperty("partner.encryptionkey", "YOUR_OAUTH_ENCRYPTION_KEY");



}
