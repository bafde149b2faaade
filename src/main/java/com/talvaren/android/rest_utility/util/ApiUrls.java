/*
 * Holds compile-time string constants of three kinds: short user-facing messages, relative REST
 * endpoint paths, and absolute deeplink URLs. Most paths start with a version segment such as v1
 * or v2 and have no leading slash. A few contain brace placeholders that must be filled in before
 * the path is complete. The one method, getUserConfigPath, builds the user-config path when it is
 * called, by asking RemoteConfigManager whether a flag is on and putting "v1" or "v2" in front of
 * USER_CONFIG_DYNAMIC. No state is kept and no call order is required. Several names carry
 * identical path text, so editing one constant leaves the others with the old value.
 */
package com.talvaren.android.rest_utility.util;

import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;

/**
 * Java copies the value of each public static final String initialised with a literal into every
 * class that reads it. After a path is edited here, each class that uses it must be recompiled, or
 * it keeps the old text. getUserConfigPath is the only value here computed at run time, so that
 * rule does not apply to it.
 */
public final class ApiUrls {

    /**
     * These three are message text meant for display rather than paths. They are the only
     * constants here that are neither a path fragment nor a URL.
     */
    public static final String CHECK_INTERNET = "Check your internet connection";
    public static final String SOMETHING_WRONG = "Something went wrong, Please try again later.";
    public static final String SESSION_EXPIRED = "Session expired. Please login again.";

    /**
     * The {order_id} placeholder must be replaced by a real value before the path is complete. For
     * example, 42 yields user-social-invite/v2/orders/42/user-invite-tracker.
     */
    public static final String GET_OMS_INVITES_TRACKER = "user-social-invite/v2/orders/{order_id}/user-invite-tracker";
    /**
     * Removing the {tracker_uuid}/ segment from this value gives exactly the value of
     * GET_USER_INVITE_CASHBACK on the next line. The two are the item form and the collection form
     * of one path.
     */
    public static final String GET_USER_CASHBACK_DETAILS = "user-social-invite/v2/user-invite-trackers/{tracker_uuid}/";
    public static final String GET_USER_INVITE_CASHBACK = "user-social-invite/v2/user-invite-trackers/";
    /**
     * This path uses the singular segment user-invite-tracker, while the constants above use
     * user-invite-trackers. The two spellings make different paths and cannot be swapped.
     */
    public static final String GET_ASSOCIATION_LIST = "user-social-invite/v2/user-invite-tracker/{tracker_uuid}/association/";

    /**
     * Most paths from here on are relative: a version segment first and no leading slash. Whatever
     * base they are joined to must supply the separator.
     */
    public static final String GET_RELATIONSHIP = "v1/relationship_list";
    public static final String GET_FETCH_DISTRIBUTOR_DETAILS = "v1/fetch_distributor_details/";
    public static final String GET_DELETE_USER_BANK_ACCOUNT = "v1/delete_user_bank_account/";
    public static final String GET_USER_BANK_ACCOUNTS = "v1/user_bank_accounts/";
    public static final String GET_BANK_LIST = "v1/banks_list/";
    public static final String GET_KYC_ACCOUNT_LIST = "v1/kyc_account_list/";
    public static final String GET_DOCUMENT_CATEGORY = "v1/doc_type";
    public static final String GET_DOCUMENT_CATEGORY_DATA = "v1/pdf-generate";
    public static final String GET_USER_ACCOUNT_DETAILS = "v1/user_account_details/";
    public static final String GET_BANK_SOURCE = "v1/bank_source";
    public static final String GET_SECURITY_QUESTIONS = "v1/security_questions/list/";
    /**
     * This is not an alias of GET_SECURITY_QUESTIONS. The text differs (security_questions_list
     * versus security_questions/list), so the two constants point at different paths.
     */
    public static final String GET_SECURITY_QUESTIONS_WITHOUT_TOKEN = "v1/security_questions_list/";
    public static final String GET_USER_SECURITY_QUESTIONS = "v1/user_security_questions/";
    public static final String POST_SEND_OTP_MODULE = "v2/send_otp/";

    public static final String GET_LANGUAGE_LIST = "v1/language/list/";
    public static final String GET_COUNTRY_LIST = "v1/country/list/";
    public static final String GET_PAYMENT_STATUS = "v1/list/goal/payment_staus/";
    public static final String GET_ANNUAL_INCOME = "v1/annual_income/list/";
    /**
     * The GET_ and POST_ names here hold identical text. The prefix distinguishes only the
     * constant, so if the path moves, both must be edited.
     */
    public static final String GET_STATS_TAXDOCS_CONFIRMS = "v1/accounts/statements/tax_docs/confirms/";
    public static final String POST_STATS_TAXDOCS_CONFIRMS = "v1/accounts/statements/tax_docs/confirms/";
    public static final String GET_USER_FEED = "v1/user-feed/";
    /**
     * The v2 feed path uses a different resource name (feeds) from the v1 one (user-feed).
     * Switching between them changes more than the version segment.
     */
    public static final String GET_USER_FEED_V2 = "v2/feeds/";
    public static final String POST_ADD_REMOVE_WATCHLIST = "v1/watchlist/addremove/";

    public static final String OCCUPATION_TYPE = "v1/list/occupation_type/";
    public static final String SUB_OCCUPATION_TYPE = "v1/list/sub_occupation/";
    public static final String GET_COLLEGE = "v1/list/college_types/";
    public static final String KYC_COMPONENT = "v1/kyc_component/list/";
    public static final String BRANCH_NAME = "v1/list/branch/";
    public static final String EDUCATION_QUALIFICATION_LIST = "v1/list/edu_qualification/";
    public static final String GET_EMPLOYMENT_LIST = "v1/employment/list/";
    public static final String GET_EMPLOYMENT_INDUSTRY_LIST = "v1/employment_industry_list/";
    public static final String GET_MARITAL_STATUS_LIST = "v1/marital_status/list/";
    public static final String GET_GENDER_LIST = "v1/gender/list/";
    public static final String GET_NUMBER_OF_CHILDREN = "v1/number_of_children/list/";
    /**
     * This value begins with a slash, unlike its neighbours. It is therefore a different string
     * from v1/list/minor_guardian_rel/, and any concatenation with it carries that extra slash
     * along.
     */
    public static final String GET_GUARDIAN_RELATION = "/v1/list/minor_guardian_rel/";
    public static final String YES_EMPLOYED_WITH = "v1/list/employed_with/";
    public static final String YES_PROFESSION = "v1/list/profession/";
    public static final String YES_TYPE_OF_COMPANY = "v1/list/type_of_company/";
    public static final String YES_TYPE_OF_INDUSTRY = "v2/type_of_industry";
    public static final String YES_NATURE_OF_BUSINESS = "v2/list/nature_of_business/";
    public static final String YES_BANK = "v1/yes_bank_kyc/";
    public static final String POST_YES_OAUTH_ACCESS_TOKEN = "v2/get_oauth_access_token/";
    /**
     * YES_CHECK_OAUTH_STATUS further down holds this same v1/check_oauth_connection_status/ text
     * under a second name.
     */
    public static final String POST_YES_OAUTH_CONNECTION_STATUS = "v1/check_oauth_connection_status/";
    public static final String POST_YES_CONSENT = "v1/get_consent/";
    public static final String POST_SAVE_TO_YES_BANK = "v2/save_to_yes_bank/";
    /**
     * GET_APPLY_PAN and POST_APPLY_PAN share the same path. Like several others here, it has no
     * trailing slash, and a slash would make a different string.
     */
    public static final String GET_APPLY_PAN = "v1/pan_mail";
    public static final String POST_APPLY_PAN = "v1/pan_mail";
    public static final String YES_CHECK_OAUTH_STATUS = "v1/check_oauth_connection_status/";
    public static final String YES_ADD_VPA = "v1/validate_mandate_vpa/";
    public static final String YES_VPA_LIST = "v1/user_vpa/";
    public static final String OAUTH_AADHAR_OTP = "v2/generate/aadhar/otp/";
    public static final String OAUTH_SET_MPIN = "v2/set/mpin/";
    public static final String OAUTH_SDK_LOGS = "v2/front_end_sdk_logs/";

    public static final String GET_DISTRIBUTOR_ID = "v2/distributor/digital/id/";
    public static final String POST_ASSIGN_DISTRIBUTOR = "v1/customer_map_distributor/";
    public static final String POST_DECLINE_DISTRIBUTOR = "v1/decline_map_distributor/";


    // post login and sign_up API
    public static final String POST_SIGN_IN = "v5/login/";
    public static final String GET_TOKEN = "v2/refresh/";
    public static final String POST_FORGOT_PASSWORD = "v2/user_forgot_password/";
    /**
     * This differs from POST_FORGOT_PASSWORD only in its version segment (v3 instead of v2). Both
     * constants exist side by side.
     */
    public static final String POST_FORGOT_PASSWORD_V3 = "v3/user_forgot_password/";
    public static final String POST_SET_PASSWORD = "v3/set_password/";
    public static final String POST_PASSCODE_LOGIN = "v1/login_via_passcode/";
    public static final String POST_LOGOUT = "v2/logout/";
    public static final String POST_LONG_LIVE_TOKEN = "v1/user-social-accounts/";
    public static final String POST_APPLY_REFERRAL_CODE = "v1/apply_referral_code/";
    public static final String POST_ADD_USER_MAIN_PROFILE = "v6/user_main_details/";
    public static final String USER_PERSONAL_DETAILS = "v4/user_personal_details/";
    /**
     * POST_VERIFY_OTP (v6) and POST_VERYFY_OTP_MODULE (v2) differ only in version. They are
     * separate constants, so changing one leaves the other untouched.
     */
    public static final String POST_VERIFY_OTP = "v6/verify_otp/";
    public static final String POST_VERYFY_OTP_MODULE = "v2/verify_otp/";
    public static final String POST_CREATE_USER = "v5/sign_up/";
    public static final String POST_CHANGE_PASSCODE = "v1/update_user_passcode/";
    public static final String POST_UPDATE_EMAIL_ID = "v2/update/email_id/";
    public static final String POST_UPDATE_MOBILE_NUMBER = "v2/update/mobile_number/";
    public static final String POST_UPDATE_SECURITY_QUESTIONS = "v2/update/secret_question/";
    public static final String UPDATE_EMAIL = "v2/update_email/";
    public static final String SEND_MAIL_TOKEN = "v1/send_mail_token_v2/";
    public static final String POST_RESEND_OTP_MODULE = "v2/resend_otp/";
    public static final String POST_REACTIVATE_ACCOUNT = "v1/activate_account/";
    public static final String GET_ACCESS_CODE = "v1/get_access_code/";

    /**
     * This is the fixed v2 form of the user config path. getUserConfigPath returns this same text
     * when its flag is on, and the v1 form when it is off.
     */
    public static final String USER_CONFIG = "v2/get_user_config/";
    /**
     * The leading slash is required here. getUserConfigPath puts a bare "v1" or "v2" directly in
     * front of this value, so "v1" plus this value gives v1/get_user_config/. Without the slash
     * the result would be v1get_user_config/.
     */
    public static final String USER_CONFIG_DYNAMIC = "/get_user_config/";
    public static final String CHANGE_INVESTMENT_LIST = "v2/investment_list/";
    public static final String CHANGE_SAVED_LIST = "v2/change_saved_list/";
    public static final String CHANGE_TRANSFER_LIST = "v2/transfer_list/";
    public static final String KYC_FLOW = "v1/user_kyc_flow/";
    public static final String KYC_UPDATE = "v2/update/";
    public static final String KYC_UPLOAD = "v2/upload/";
    public static final String KYC_FLOW_LIST = "v1/kyc_flows";
    public static final String UPLOAD_PDF_FILE = "v1/upload_doc/";
    public static final String POST_SIGNATURE_UPDATE = "v1/update_signature/";
    public static final String GET_BANK_DETAILS = "v1/banks_details/";
    public static final String GET_GRANT_LIST = "v1/grant_user_list/";
    public static final String GET_GRANT_LIST_TRANSACTION = "v1/transactions/";
    public static final String GET_GRANT_USER_DETAILS_LIST = "v1/grant_user_details/";
    public static final String GET_GRANT_BANK_DETAILS_LIST = "v1/grant_bank_details/";

    // Post APIs
    public static final String POST_ACCEPT_TERMS = "v1/accept_onboarding_terms/";
    public static final String POST_USER_NOTIFICATION = "v1/user_notification/";
    /**
     * v1/order/checkout/ is repeated by POST_GOAL_ORDER_PLACED, POST_MARKET_ORDER and REVIEW_ORDER
     * below. Four names share one path.
     */
    public static final String POST_APPRECIATE_WALLET_WITHDRAW = "v1/order/checkout/";

    public static final String POST_VALIDATE_ACCESS_CODE = "v1/validate_access_code/";
    public static final String POST_VALIDATE_MOBILE_NUMBER = "v1/validate_mobile_number/";
    public static final String POST_VALIDATE_PINCODE = "v1/validate_pincode/";
    public static final String SKIP_KYC = "v1/skip_onboarding/";
    public static final String POST_VERIFY_EMAIL = "v1/email_updation/";
    /**
     * GET_ACTIVE_GOAL and POST_ACTIVE_GOAL hold the same text. POST_ACTIVE_GOAL_V2 differs only in
     * its version segment.
     */
    public static final String GET_ACTIVE_GOAL = "v1/goal/list/";
    public static final String POST_ACTIVE_GOAL = "v1/goal/list/";
    public static final String POST_ACTIVE_GOAL_V2 = "v2/goal/list/";
    /**
     * The {id} placeholder is the last segment, with nothing after it. For example, 7 gives
     * v1/change_investment_config/7. The FIRST_TIME variants below are the same paths with the
     * /{id} segment removed.
     */
    public static final String POST_CHANGE_INVESTMENT = "v1/change_investment_config/{id}";
    public static final String POST_CHANGE_INVESTMENTV2 = "v2/change_investment_config/{id}";
    public static final String POST_FIRST_TIME_CHANGE_INVESTMENT = "v1/change_investment_config";
    public static final String POST_FIRST_TIME_CHANGE_INVESTMENTV2 = "v2/change_investment_config";
    /**
     * This holds the same v2/change_investment_config text as POST_FIRST_TIME_CHANGE_INVESTMENTV2
     * just above.
     */
    public static final String GET_CHANGE_INVESTMENT_CONFIG = "v2/change_investment_config";
    public static final String POST_CHANGE_ACCUMULATED = "v1/change_accumulated_list";
    /**
     * Three versions of the calculate/targets path exist side by side and differ only in their
     * first segment.
     */
    public static final String POST_CALCULATE_EDITGOAL = "v1/calculate/targets/";
    public static final String POST_CALCULATE_EDITGOAL_V2 = "v2/calculate/targets/";
    public static final String POST_CALCULATE_EDITGOAL_V3 = "v3/calculate/targets/";
    /**
     * This one path is shared by GET_GOAL_DETAILS, POST_GOAL_SETUP and PUT_GOAL_SETUP_INVESTMENT.
     */
    public static final String GET_GOAL_DETAILS = "v1/goal/get/create/update/";
    public static final String POST_GOAL_SETUP = "v1/goal/get/create/update/";
    public static final String PUT_GOAL_SETUP_INVESTMENT = "v1/goal/get/create/update/";
    public static final String POST_GOAL_ORDER_PLACED = "v1/order/checkout/";
    /**
     * This constant uses v2. GET_TRANSACTION_HISTORY further down uses v1 with the same resource
     * name, so the two names do not point at the same path.
     */
    public static final String POST_TRANSACTION_HISTORY = "v2/transaction_history";
    /**
     * GET_PAYMENT_SCHEDULE further down holds this identical text.
     */
    public static final String POST_PAYMENT_SCHEDULE = "v1/list/goal/payment_schedule/";
    public static final String POST_CANCEL_GOAL = "v1/cancel/goal/";
    public static final String POST_RESUME_GOAL = "v1/resume_goal_recommendation/";
    public static final String POST_RESUME_GOAL_V2 = "v2/resume_goal_recommendation/";
    public static final String POST_GOAL_DELETE = "v1/delete/goals/";
    public static final String POST_PAUSE_GOAL = "v1/pause/resume/goal/";
    public static final String POST_REDEEM_FUNDS_GOAL = "v1/redeem_fund/";
    /**
     * POST_PRO_CANCEL_ORDER below repeats this v1/cancel/order/ path.
     */
    public static final String POST_CANCEL_ORDER = "v1/cancel/order/";
    public static final String POST_GENERATE_LEAD = "v1/generate_lead/";
    public static final String POST_CHANGE_TRANSFER = "v1/change_transfer";
    public static final String POST_SET_PASSCODE = "v1/setup_passcode/";
    public static final String POST_SET_PASSCODEV2 = "v2/setup_passcode/";
    public static final String POST_FORGOT_PASSCODE = "v1/forgot_passcode/";
    public static final String POST_UNPAID_PAYMENT_GOAL = "v1/clear/unpaid_payments/";
    public static final String POST_SKIP_GOAL_PAYMENT = "v1/skip/goal_payment/";
    public static final String POST_UNFULFILLED_SCHEDULE_GOAL = "v1/create/unfulfilled_schedule/";
    public static final String POST_ADD_BANK_ACCOUNT = "v2/add_bank_account/";
    public static final String POST_BIOMETRIC = "v1/set_biometric_security";
    public static final String GET_ORDER_DETAILS_PRO = "v1/order/details/";
    public static final String POST_PRO_CANCEL_ORDER = "v1/cancel/order/";
    public static final String POST_MARKET_ORDER = "v1/order/checkout/";
    public static final String REVIEW_ORDER = "v1/order/checkout/";
    public static final String POST_APPLICABLE_FEES = "v1/get-applicable-fee/";
    public static final String POST_IS_DAY_TRADE_APPLICABLE = "v1/is-day-trade-applicable/";
    public static final String GET_PDT_STATUS = "v1/get-pdt-status/";
    public static final String SET_PDT_FLAG = "v1/set_pdt_flag/";
    public static final String GET_FIFTH_TRANSACTION_STATUS = "v1/get-fifth-transaction-status/";
    public static final String GET_CASH_BALANCE = "v1/get-cash-balance/";
    public static final String GET_CASH_BALANCE_V3 = "v3/get-cash-balance/";
    /**
     * GET_SUPPORT_ISSUES and POST_SUPPORT_ISSUES share one path string.
     */
    public static final String GET_SUPPORT_ISSUES = "v1/support-issues/";
    public static final String POST_SUPPORT_ISSUES = "v1/support-issues/";
    public static final String POST_USER_LANGUAGE = "v1/update_user_language/";
    public static final String POST_UPDATE_ANNUAL_INCOME = "v1/update/annual_income";
    public static final String GET_ORDER_STATUS_PRO = "v1/order_status/list/";
    public static final String CHECK_LRS_ELIGIBILITY = "v1/payment/lrs_eligibility/";
    public static final String LRS_CALCULATOR_TRANSACTION_FEE = "v1/get-applicable-fee-with-lrs/";

    public static final String GET_USER_PROFILE_DETAILS = "v2/user_profile_details/";

    public static final String POST_UPDATE_PROFILE_PICTURE = "v1/user_profile_image/";
    public static final String POST_REMOVE_PROFILE_PICTURE = "v1/remove_profile_image/";
    public static final String POST_VERIFY_GOOGLE_EMAIL = "v1/google_email_verify/";

    public static final String GET_ADDRESS_LIST = "v1/address_list/";

    public static final String GET_SAVING_DETAILS = "v2/saving_details/";
    public static final String POST_PORTFOLIO_DETAILS = "v1/get/portfolio-details/";
    public static final String CREATE_PORTFOLIO = "v1/create/portfolio/user/";

    public static final String GET_ACCOUNT_INFO = "v2/get/account/details/";

    public static final String GET_USER_ADDRESS = "v1/user_address/";

    // Risk Assessment
    public static final String RISK_ASSESSMENT_QUESTION = "v1/risk_assessment/";
    public static final String RISK_ASSESSMENT_PORTFOLIO = "v1/risk/";

    // Verify Updated Document
    public static final String POST_VERIFY_KYC_DOCUMENT = "v1/verify_updated_document/";

    /**
     * REWARDS_USER_EARNING further down holds the same v1/user_earning text.
     */
    public static final String GET_REFERAL_EARNINGS = "v1/user_earning";
    public static final String GET_TRANSACTION_HISTORY = "v1/transaction_history";
    public static final String POST_FILTER_CHANGE_SAVNGS = "v1/transaction/filter";
    public static final String GET_CHANGE_SAVINGS_FILTER = "v1/filters";
    public static final String GET_CHANGE_SAVINGS_SUMMARY = "v1/change_saving_summary";
    public static final String GET_ACCUMULATED_VALUES = "v1/change_accumulated";
    public static final String GET_REFERRAL_CODE = "v1/get_referral_code/";

    // get CMS APIS
    public static final String GET_CMS_CATEGORY = "v1/category/";
    public static final String GET_CMS_CATEGORY_POSTS = "v1/post/";
    /**
     * This is GET_CMS_CATEGORY_POSTS with an {id} segment appended and no trailing slash. For
     * example, 12 gives v1/post/12.
     */
    public static final String GET_CMS_CATEGORY_POSTS_BY_ID = "v1/post/{id}";

    public static final String POST_SEND_OTP_AUTHENTICATED_USER = "v2/user/send_otp/";
    public static final String POST_RESEND_OTP_AUTHENTICATED_USER = "v1/user/resend_otp/";
    public static final String POST_VERYFY_OTP_AUTHENTICATED_USER = "v1/user/verify_otp/";

    /**
     * The {chat_id} placeholder is filled before use. POST_MESSAGE on the next line is the bare
     * collection path with no id segment.
     */
    public static final String GET_MESSAGE = "v1/messages/{chat_id}";
    public static final String POST_MESSAGE = "v1/messages/";

    public static final String GET_CHATS = "v1/chats/";
    public static final String GET_USER_NOTIFICATION = "v1/user_notification/";
    public static final String POST_TERMS_ACCEPTANCE = "v1/create/user/terms/acceptance/";
    public static final String POST_UPDATE_EMPLOYMENT_STATUS = "v1/update/employment_status";
    public static final String POST_UPDATE_EDUCATION_QUALIFICATION = "v1/update/education/";
    public static final String POST_UPDATE_MARITAL_STATUS = "v1/update/marital_status";
    public static final String POST_UPDATE_NUMBER_OF_CHILDREN = "v1/update/number_of_children";
    public static final String POST_UPDATE_OCCUPATION_TYPE = "v1/update/occupation/";
    public static final String POST_BANK_INFO_UPDATE = "v1/update_bank_account_number/";
    public static final String POST_UPDATE_FCM = "v1/update_fcm_token/";
    public static final String POST_CREATE_REMITTANCE_DEPOSIT = "v2/create_remittance_deposit/";
    public static final String POST_MINI_STATEMENT = "v2/get_mini_statement/";
    public static final String GET_CONVERSION_RATES = "v2/card_rate/";
    public static final String POST_AVAIL_COUPON = "v1/apply_coupon";
    public static final String POST_RESET_PASSWORD = "v1/reset_password";
    /**
     * GET_STOCK_PRICE_BULK further down has exactly this value.
     */
    public static final String GET_QUOTES_V2 = "v2/rkd/get_quotes/";
    public static final String GET_QUOTES_V3 = "v3/rkd/get_quotes/";
    public static final String GET_DATA_POINTS = "v2/rkd/data_points/";
    public static final String GET_INDICATORS = "v2/rkd/indicator/";
    public static final String GET_HIGHLIGHTS = "v2/rkd/highlights/";
    public static final String GET_COMPANY_INFO = "v1/rkd/company_info/";
    public static final String GET_COMPANY_INFO_V2 = "v2/rkd/company/";
    public static final String GET_COMPANY_STATISTICS = "v1/rkd/get_stats/";
    public static final String GET_SEARCH_COMPANY = "v2/rkd/search_company/";
    public static final String GET_FILTER_LIST = "v1/rkd/instrument_list/";
    public static final String GET_TODAY_PERFORMANCE = "v1/rkd/daily_performance/";
    public static final String GET_EVENTS = "v2/rkd/events/";
    public static final String GET_EVENTS_DIVIDENDS = "v2/rkd/get_event/";
    public static final String GET_INTRADAY = "v1/v5/intraday/";
    public static final String GET_INTERDAY = "v1/v5/interday/";
    public static final String GET_INTRADAY_CACHE = "v2/intraday_cache/";
    public static final String GET_INTRADAY_CACHE_V3 = "v3/intraday_cache/";
    public static final String GET_INTERDAY_CACHE_V3 = "v3/interday_cache/";
    public static final String GET_RESEARCH_PDF = "v2/rkd/research_pdf/";
    public static final String GET_IBSE_MEAN = "v2/rkd/IBESMean/";
    public static final String GET_AVERAGE_SCORE = "v2/rkd/AverageScore/";
    public static final String GET_BUSINESS_SUMMARY = "v2/rkd/business_summary/";
    public static final String GET_EARNING = "v2/rkd/earnings/";
    public static final String GET_PEER_DATA = "v2/rkd/peer_data/";
    public static final String GET_FINANCIAL_TREND = "v2/rkd/financial_trend/";
    /**
     * This is identical to GET_QUOTES_V2: two names for one path.
     */
    public static final String GET_STOCK_PRICE_BULK = "v2/rkd/get_quotes/";
    public static final String POST_NEW_API_NEWS_HEADLINES = "v2/news/get_headlines/";
    public static final String POST_NEW_API_NEWS_HEADLINES_DETAILS = "v2/news/get_story/";
    public static final String POST_APPSFLYER_ID = "v1/appsflyer_data/";
    public static final String POST_SOURCETRACKING_DETAILS = "v1/add_campaign_info/";
    public static final String GET_ISSUE_TYPES = "v1/issue-types/";
    public static final String GET_ISSUE_TYPES_INFO = "v1/issue-types/info";
    /**
     * The {tag} placeholder sits between fixed segments, and the trailing slash stays. For
     * example, a tag of billing gives v1/issue-types/filter/billing/.
     */
    public static final String GET_ISSUE_TYPES_FILTER = "v1/issue-types/filter/{tag}/";
    public static final String POST_OPEN_TRADES_ORDER_LIST_V3 = "v3/order/list/";

    public static final String GET_MOTHER_SALUTATION = "v1/mother_salutation/";
    public static final String CONSENT_REGISTRATION = "v3/consent/registration/";
    public static final String GET_MARKET_CLOSE_TIME = "v1/rkd/market_timing/";
    /**
     * GET_REMITTANCE_STATUS and POST_REMITTANCE_STATUS share one path string.
     */
    public static final String GET_REMITTANCE_STATUS = "v1/payment/lrs_orders_list/";
    public static final String POST_REMITTANCE_STATUS = "v1/payment/lrs_orders_list/";
    public static final String CREATE_LRS_CASE_REQUEST = "v1/payment/lrs_create_case/";
    public static final String POST_LRS_CALCULATOR = "v1/payment/lrs_calculator/";
    public static final String LRS_DOC_STATUS = "v1/get_user_doc_status/";

    /**
     * GET_AVAILABLE_FUND below holds this same value.
     */
    public static final String GET_DW_ACCOUNTS = "v1/get/dw/accounts/";

    // Watchlist Details
    public static final String GET_WATCHLIST = "v2/watchlist/";
    /**
     * Versions are mixed in this group: reading uses v2, while create, update and view use v3. A
     * version change has to be made per constant.
     */
    public static final String CREATE_WATCH_LIST = "v3/watchlist/";
    public static final String UPDATE_WATCH_LIST = "v3/update_watchlist/";
    public static final String VIEW_WATCHLIST = "v3/view_watchlist/";


    public static final String GET_TOP_HOLDINGS = "v3/top_holdings/";
    public static final String GET_TOP_PRO_PICKS = "v3/top_picks/";
    /**
     * This is the same text as GET_DW_ACCOUNTS.
     */
    public static final String GET_AVAILABLE_FUND = "v1/get/dw/accounts/";


    public static final String GET_PAYMENT_SCHEDULE = "v1/list/goal/payment_schedule/";
    public static final String GET_NATIONALITY = "v1/nationality";
    public static final String GET_RESIDENTIAL_TYPE = "v1/residence_type";
    public static final String SOURCE_OF_FUND = "v1/list/source_of_fund/";
    public static final String GET_RESIDENTIAL_LIST = "v1/residential_list/";
    public static final String GET_ASSET_CATEGORY_LIST = "v1/asset_list/";
    public static final String GET_SALUTATION = "v1/salutation";
    public static final String GET_PLACE_OF_BIRTH = "v1/place_of_birth";
    public static final String GET_COUNTRY_OF_BIRTH = "v1/country_of_birth";

    public static final String POST_UPDATE_KYC_DOCUMENT = "v1/update_kyc_document/";

    public static final String GET_USER_INFO_PREVIEW = "v1/user_info_preview/";

    public static final String POST_INCREMENT_DECREMENT = "v1/slider/";

    public static final String ACCOUNT_KEY_PRESENT = "v1/is_account_key_present/";
    /**
     * The GET_ and POST_ early-access names hold identical text.
     */
    public static final String GET_EARLY_ACCESS_REGISTER = "v1/early_access/get_register_unregister/";
    public static final String POST_EARLY_ACCESS_REGISTER = "v1/early_access/get_register_unregister/";
    public static final String USER_SIGNUP_FLOW = "v1/user_signup_flow/";

    public static final String GET_RECENT_ACTIVITIES = "v2/recent_items/";
    public static final String GET_DYNAMIC_BANNER_LIST = "v1/published_dynamic_banners/";
    public static final String GET_LONG_LIVE_TOKEN = "v1/user-social-accounts/mine/";
    /**
     * Each channel is fixed inside the path text rather than given as a placeholder, so each one
     * needs its own constant.
     */
    public static final String DELETE_FACEBOOK_ACCOUNT = "v1/user-social-accounts/mine/channel-provider/facebook/";
    public static final String DELETE_TWITTER_ACCOUNT = "v1/user-social-accounts/mine/channel-provider/twitter/";
    public static final String POST_MANAGE_SETTING = "v1/user-social-settings/";

    public static final String GET_CASH_AVAILABLE_WITHRAWAL =  "v1/get_cash_available_for_withdrawal/";
    public static final String POST_WITHDRAW_FUND = "v1/withdraw_funds/";
    public static final String UPI_CREATE_SR_REQUEST = "v2/payment/create_sr/";
    public static final String YES_SERVICE_REQUEST_STATUS = "v1/payment/service_request_status/";
    public static final String UPI_PAYMENT_STATUS = "v1/payment/upi_payment_status/";
    /**
     * The V2 payment paths differ from their v1 counterparts only in the version segment.
     */
    public static final String UPI_PAYMENT_STATUS_V2 = "v2/payment/upi_payment_status/";
    public static final String UPI_ONE_TIME_PAYMENT = "v1/payment/upi_one_time_payment/";
    public static final String UPI_ONE_TIME_PAYMENT_V2 = "v2/payment/upi_one_time_payment/";

    /**
     *  Bank statement
     */
    public static final String BANK_STATEMENT_STATUS = "v3/bank_statement/statement_status/";
    /**
     * The bank statement paths use v1 for institutions, v2 for link generation and retrieval, and
     * v3 for status. There is no shared prefix constant.
     */
    public static final String BANK_INSTITUTIONS = "v1/bank_statement/institutions/";
    public static final String BANK_GENERATE_LINK = "v2/bank_statement/generate_link/";
    public static final String DRANENIA_BANK_STATEMENT_RETRIEVE = "v2/bank_statement/retrieve/";


    /**
     * Goals
     */
    public static final String GET_BYO_PORTFOLIO_LIST = "v1/list/portfolio/";
    public static final String GET_MY_BYO = "v1/list/my_byo/";
    public static final String GET_HOLDING_DETAILS = "v1/get-holdings-details/";
    public static final String GET_HOLDING_DETAILS_V2 = "v2/get-holdings";
    public static final String GET_GOAL_CATEGORY_HOLDINGS = "v1/goal-category-holdings/";
    public static final String GET_GOAL_CATEGORY_HOLDINGS_V2 = "v2/goal-category-holdings/";
    public static final String GET_GOAl_RECOMMENDATIONS = "v1/list/goal/category/";
    public static final String GET_GOAl_RECOMMENDATIONS_V2 = "v2/list/goal/category/";
    public static final String GET_ACTIVE_GOAL_COUNT = "v1/get/goal_count/";
    public static final String POST_GOAL_CALCULATOR = "v1/goal-calculator/";
    public static final String GET_CURRENT_TARGET_VALUES = "v1/current/target/values/";
    public static final String GET_GOAL_RESERVE_AMOUNT_DETAILS = "v1/reserve_amount/";

    //deeplink URLs

    public static final String DEEPLINK_USER_PORTFOLIO = "https://dl.investapp.example/userportfolio";
    /**
     * The deeplink values are complete absolute URLs with scheme and host. Unlike the relative
     * paths above, they need no base to be usable.
     */
    public static final String DEEPLINK_EMAIL = "https://dl.investapp.example/emailverification";
    /**
     * Values ending in ? are prefixes: anything appended becomes the query string. For example,
     * appending id=5 gives the URL followed by id=5. DEEPLINK_URL and DEEPLINK_URL_PROD differ in
     * both host and path, so choosing one over the other changes where the link leads.
     */
    public static final String DEEPLINK_URL = "https://test.investapp.example/fractioninvite/?";
    public static final String DEEPLINK_URL_PROD = "https://link.investapp.example/fraction?";
    public static final String DEEPLINK_POST_URL = "https://dl.investapp.example/post/?";
    public static final String DEEPLINK_NEWS_URL = "https://dl.investapp.example/news/?";
    public static final String DEEPLINK_EMAIL_UPDATE = "https://link.investapp.example/updateEmailVerification";
    public static final String DEEPLINK_SHARE_VIDEO = "https://dl.investapp.example/shareVideo";

    /**
     * Rewards
     */
    public static final String REWARDS_REWARDS_LIST = "v1/availed_promotions";
    /**
     * This holds the same path as GET_REFERAL_EARNINGS.
     */
    public static final String REWARDS_USER_EARNING = "v1/user_earning";


    /**
     * Security update profile
     */
    public static final String USER_ACTIVITY_DETAILS = "v1/user_activity_details/";
    public static final String UPDATE_FORENSICS = "v1/user_forensics/";

    /**
     * Easy savings
     */
    public static final String GET_EASY_SAVINGS_META = "v1/easy_savings/easy_savings_meta/";
    /**
     * Every easy-savings path repeats the v1/easy_savings/ prefix by hand. Moving the group means
     * editing each constant.
     */
    public static final String GET_EASY_SAVINGS_REWARDS_DEPOSITS = "v1/easy_savings/rewards_deposits/";
    public static final String GET_EASY_SAVINGS_TRANSACTION = "v1/easy_savings/transactions/";
    public static final String GET_EASY_SAVINGS_UPCOMING_PAYMENT = "v1/easy_savings/upcoming_payment/";
    public static final String GET_EASY_SAVINGS_INVESTED = "v1/easy_savings/easy_savings_invested/";
    public static final String POST_CREATE_DEPOSIT_EASY_SAVINGS = "v1/easy_savings/create_deposit/";
    public static final String POST_PAYMENT_CONFIRM = "v1/easy_savings/payment_confirmation/";
    public static final String POST_SAVINGS_CONFIGURATION = "v1/easy_savings/savings_configuration/";

    /**
     * This extends v1/user_notification/ with all/. That shorter path is held by both
     * POST_USER_NOTIFICATION and GET_USER_NOTIFICATION.
     */
    public static final String GET_USER_NOTIFICATION_ALL = "v1/user_notification/all/";

    public static final String GET_CRAFTED_LIST = "v1/crafted_list/";
    public static final String GET_CRAFTED_FILTER_DETAILS = "v1/crafted_master/";
    /**
     * These bank source paths end in an {id} placeholder with no trailing slash. For example, 3
     * gives v1/delete_bank_source/3.
     */
    public static final String GET_DELETE_BANK_SOURCE = "v1/delete_bank_source/{id}";
    public static final String GET_ACTIVATE_BANK_SOURCE = "v1/activate_bank_source/{id}";
    public static final String GET_DEACTIVATE_BANK_SOURCE = "v1/deactivate_bank_source/{id}";

    public static final String SAVE_CASA_DETAILS = "v3/save_casa_details/";
    public static final String POST_CASA_BAlANCE = "v3/get_casa_balance/";


    // Picks the user config API version from the remote config flag
    public static String getUserConfigPath() {
        // The manager is looked up on every call and nothing is kept in a field. A flag value that
        // changes while the app runs is seen by the next call.
        RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
        // The ternary allows only two outcomes: "v2" when the flag is enabled, otherwise "v1".
        String configUrl = remoteConfigManager.isFeatureEnabled(RemoteConfigManager.IS_USER_CONFIG_V2_ENABLED) ? "v2" : "v1";

        // With the flag off this returns v1/get_user_config/. With it on it returns
        // v2/get_user_config/, the same text as USER_CONFIG. The result is built at run time, so
        // callers always get the current value rather than an inlined copy.
        return configUrl + USER_CONFIG_DYNAMIC;
    }

}
