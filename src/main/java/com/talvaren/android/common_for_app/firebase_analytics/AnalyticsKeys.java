/*
 * Holds the string names used as analytics parameter keys. Each field is public static and not
 * final, so any code can reassign one and the new string applies process-wide. Changing a value
 * changes the recorded key; renaming a field does not.
 */
package com.talvaren.android.common_for_app.firebase_analytics;

public final class AnalyticsKeys {

    public static String USER_ID_EMAIL = "user_id_email";
    public static String USER_ID_MOBILE = "user_id_mobile";
    public static String SCREEN_NAME = "screen_name";
    /**
     * Values mix case styles, as in Click_From beside screen_name, and are passed on exactly as
     * written, so copy each string exactly.
     */
    public static String CLICK_FROM = "Click_From";
    public static String SCREEN_NUMBER = "screen_number";
    public static String SECTION_TAG = "section_tag";

    public static String ORDER_VALUE = "Order_Value";
    public static String SYMBOL_NAME = "Symbol_Name";
    public static String ORDER_TYPE = "order_type";
    public static String ORDER_PRICE = "order_price";
    public static String FRACTION_INVESTED_USER = "Fraction_Invested_User";
    public static String PRO_INVESTED_USER = "Pro_Invested_User";
    public static String AVAILABLE_FUNDS = "Available_Funds";
    public static String POA_TYPE = "POA_Type";
    /**
     * OPTION_SELECTED and SELECTED_OPTION both hold "selected_option", so events using either
     * constant record the same parameter.
     */
    public static String OPTION_SELECTED = "selected_option";

    public static String STATUS = "status";
    public static String VIEW_TYPE = "view_type";
    public static String EDIT_TYPE = "edit_type";
    public static String CHECKBOX_TYPE = "check_type";
    public static String IS_CHECKED = "is_checked";
    public static String INFO_TYPE = "info_type";
    public static String CLICK_TYPE = "clicked_type";
    public static String TERMS_TYPE = "term_type";
    public static String OTP_TYPE = "otp_type";
    public static String OTP_STATUS = "otp_status";
    public static String OTP_STATUS_DESCRIPTION = "otp_status_description";

    //splash events
    public static String SPLASH_STATUS = "splash_status";      //status key for splash events
    public static String SPLASH_STATUS_DESCRIPTION = "splash_status_description";      //status description key for splash events

    public static String SELECTED_ITEM = "selected_item";

    public static String ERROR_CODE = "error_code";
    public static String ERROR_MESSAGE = "error_message";
    public static String SELECTED_MODULE = "selected_module";
    public static String SELECTED_MENU = "selected_menu";
    public static String SELECTED_PORTFOLIO = "selected_portfolio";
    public static String SELECTED_ACTION = "selected_action";
    public static String SELECTED_GOAL = "selected_goal";
    public static String SELECTED_SETTINGS = "selected_settings";
    public static String SELECTED_STOCK = "selected_stock";
    public static String SELECTED_QUANTITY = "selected_quantity";
    public static String SELECTED_VALUE = "selected_value";
    public static String SELECTED_PERIOD = "selected_period";
    public static String SELECTED_STEP = "selected_step";
    /**
     * Same string as OPTION_SELECTED above.
     */
    public static String SELECTED_OPTION = "selected_option";
    public static String SELECTED_UPDATE = "selected_update";
    /**
     * PROFILE_SELECTED breaks the SELECTED_ prefix pattern of its neighbours, but its value,
     * "selected_profile", follows that pattern.
     */
    public static String PROFILE_SELECTED = "selected_profile";
    public static String SELECTED_TAB = "selected_tab";

}
