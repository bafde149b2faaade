/*
 * Holds one public static String per analytics event. Each field pairs a Java identifier with the
 * event-name text that callers read from it, and the class has no methods, logic or instance
 * state. Values are grouped under screen-name comments. Every value is made only of letters and
 * underscores, mostly in a Capitalized_snake_case form ending in _click. Because the fields are
 * static but not final, they are not compile-time constants: callers read the field at run time
 * instead of having the text inlined, so any assignment to a field is seen by every later reader.
 */
package com.talvaren.android.common_for_app.firebase_analytics;

/**
 * Declared final so it cannot be subclassed. With no constructor declared, Java supplies an
 * implicit public no-argument one, but an instance carries nothing because every member is static.
 * Field names and their values often differ in wording, so when tracing an event name from
 * collected data back here, search by the quoted value rather than by the field name.
 */
public final class AnalyticsEvents
{
    //Investment
// INVESTMENT REMITTANCE_DASHBORD_SCREEN
    public static String EVENT_REMITTANCE_CARD_CLICK = "Remittance_card_click";
    public static String EVENT_INFO_CLICK = "Info_click";
    public static String EVENT_RESEARCH_CLICK = "Research_and_perspective_card_click";
    public static String EVENT_NEWS_CARD_CLICK = "News_card_click";

//Investment STOCK_DASHBOARD_SCREEN
    public static String EVENT_STOCK_CARD_CLICK = "Stock_details_click";
    public static String EVENT_BUY_NOW_CLICK = "Stock_card_buy_now_click";
    /**
     * Differs from the Stock_card_buy_now_click value just above by its plural Stocks_ prefix and
     * its missing card_ segment. The two are separate strings, not aliases.
     */
    public static String EVENT_STOCKS_BUY_NOW_CLICK = "Stocks_buy_now_click";
    public static String EVENT_STOCKS_SELL_CLICK = "Stocks_sell_click";
    public static String EVENT_STOCKS_RESEARCH_VIEW_REPORT_CLICK = "Stocks_research_view_report_click";
    public static String EVENT_STOCKS_EVENTS_CARD_CLICK = "Stocks_events_card_click";
    public static String EVENT_STOCKS_FINANCIAL_TREND_VIEW_CLICK = "Stocks_financial_trend_view_click";
    public static String EVENT_STOCKS_FINANCIAL_TREND_PERIOD_CLICK = "Stocks_financial_trend_period_click";

//Investment STOCK_ORDER_REVIEW_SCREEN
    public static String EVENT_ORDER_REVIEW_ORDER_CLICK = "Review_order_click";

//Investment INSTRUMENT_DETAILS
    public static String EVENT_INSTRUMENT_DETAILS = "Instrument_details_click";
    /**
     * The class holds four different buy-now strings: this plain one, Stock_card_buy_now_click,
     * Stocks_buy_now_click and Trade_invite_buy_now_click. Reuse the one that matches the screen
     * rather than this generic text.
     */
    public static String EVENT_BUY_NOW = "Buy_now_click";
    public static String EVENT_INTRO_SEE_HOW_CLICK = "Intro_see_how_click";
    public static String EVENT_INTRO_SEE_MORE_DETAILS_CLICK = "Intro_see_more_details_click";
    /**
     * Keeps ETF in capitals inside the value. Several other values (KYC, PAN, SMS, FAQ, SIP, CTA,
     * ID, US) also mix capitals into the middle, so copy them exactly.
     */
    public static String EVENT_INTRO_WHAT_IS_ETF_CLICK = "Intro_what_is_ETF_click";
    public static String EVENT_INTRO_SEE_HOW_IT_WORKS_CLICK = "Intro_see_how_it_works_click";
    public static String EVENT_INTRO_SEE_THIS_CALCULATOR_CLICK = "Intro_see_this_calculator_click";
    public static String EVENT_BUY_COMPLETE = "Buy_complete_click";

//OTP
    public static String EVENT_OTP_STATUS =  "otp_status";
    public static String  EVENT_SEND_ME_OTP_CLICK = "Send_otp_click";
    public static String  EVENT_CONFIRM_OTP_CLICK = "Otp_confirm_click";
    public static String EVENT_RESEND_OTP_CLICK = "Resend_otp_click";

//Investment TRADING_BUY_SCREEN
    public static String EVENT_TRADES_BUY_ADD_MONEY_TO_YES_CLICK = "Add_money_YES_bank_click";
    public static String EVENT_TRADES_BUY_ADD_MONEY_TO_BUYING_CLICK = "Add_money_to_buying_power_click";
    public static String EVENT_TRADES_BUY_READ_MORE_HERE_CLICK = "Trades_buy_read_more_here_click";
    public static String EVENT_TRADES_BUY_REVIEW_ORDER_CLICK = "Trades_buy_review_order_click";
    /**
     * Minus_click and Plus_click carry no screen prefix. Wherever they are reused, the value alone
     * does not tell one screen from another.
     */
    public static String EVENT_MINUS_CLICK = "Minus_click";
    public static String EVENT_PLUS_CLICK = "Plus_click";
    public static String EVENT_DELETE_WALLET_CLICK =  "Delete_wallet_click";
    public static String EVENT_KEEP_WALLET_CLICK = "Keep_wallet_click";
    public static String EVENT_REVIEW_CHANGE_SELECT_SAVINGS_TYPE_CLICK="Review_change_select_savings_type_click";

    //Investment TRADING_SELL_SCREEN
     public static String EVENT_EDIT_CLICK =  "Edit_click";

//Investment  TRADE_ORDER_PLACED_ORDER_PLACED_SCREEN
    public static String EVENT_TRADE_ORDER_PLACED_HISTORY_CLICK = "Trades_order_placed_history_click";

//Investment HOLDINGS_PORTFOLIO_SCREEN
    public static String EVENT_TRADE_PORTFOLIO_BALANCE_BREAKDOWN_CLICK =  "Trade_portfolio_balance_breakdown_click";
    public static String EVENT_TRADE_PORTFOLIO_HOLDINGS_CLICK = "Trade_portfolio_holdings_click";
    public static String EVENT_HOLDING_PORTFOLIO_SELL_CLICK = "Holding_portfolio_sell_click";
    public static String EVENT_HOLDING_PORTFOLIO_BUY_CLICK = "Holding_portfolio_buy_click";
    /**
     * The field name says duration, but the value says period. This text is also separate from
     * Stocks_financial_trend_period_click in the stock dashboard group.
     */
    public static String EVENT_CHART_DURATION_SELECTION_CLICK = "Chart_period_selection_click";
    public static String EVENT_CHART_EXPAND_CLICK = "Chart_expand_click";


//Investment TRADE_INVITE_SCREEN
    public static String EVENT_TRADE_INVITE_CARD_MORE_CLICK = "Trade_invite_card_more_click";
    public static String EVENT_TRADE_INVITE_CARD_SHARE_CLICK = "Trade_invite_card_share_click";
    /**
     * The field name lacks the word invite, but the value begins Trade_invite_ like its
     * neighbours.
     */
    public static String EVENT_TRADE_USE_TO_BUY_CLICK = "Trade_invite_use_to_buy_click";


//Investment TRADE_INVITE_BUY_SCREEN
    public static String EVENT_TRADE_INVITE_BUY_NOW_CLICK = "Trade_invite_buy_now_click";
    public static String EVENT_TRADE_DECLINE_CLICK = "Trade_invite_decline_click";

//SIP_REVIEW
    public static String EVENT_HOW_IT_WORKS_CLICK = "How_it_works_click";
    public static String EVENT_PAY_NOW_CLICK = "Pay_now_click";
    public static String EVENT_GO_TO_DASHBOARD_CLICK = "Go_to_dashboard_click";

    /**
     * These four distributor values sit under the SIP_REVIEW heading and share the Distributor_
     * prefix. Submit, confirm and decline are three distinct strings.
     */
    public static String EVENT_DISTRIBUTOR_ID_SUBMIT_CLICK = "Distributor_ID_submit_click";
    public static String EVENT_DISTRIBUTOR_CONFIRM_CLICK = "Distributor_linking_confirm_click";
    public static String EVENT_DISTRIBUTOR_DECLINE_CLICK = "Distributor_linking_decline_click";
    public static String EVENT_DISTRIBUTOR_DETAILS_CONTACT_CLICK = "Distributor_details_contact_click";


    //Dashboard
    public static String EVENT_ADD_FIRST_GOAL_CLICK = "Goal_dashboard_create_goal_click";
    public static String EVENT_BANNER_BUTTON_CLICK = "Dashboard_banner_button_click";
    public static String EVENT_BANNER_CTA_CLICK = "Dashboard_banner_CTA_click";
    public static String EVENT_OKAY_CLICK = "Okay_click";
    /**
     * This pair drops the _click suffix and differs only by the non_ segment, 32 against 36
     * characters.
     */
    public static String EVENT_FRACTION_INVESTED_USER_DASHBOARD = "Fraction_invested_user_dashboard";
    public static String EVENT_FRACTION_NON_INVESTED_USER_DASHBOARD = "Fraction_non_invested_user_dashboard";

    //Home Screen
    public static String EVENT_SEARCH_CLICK = "Search_click";
    public static String EVENT_VIEW_ALL_CLICK = "View_all_click";
    public static String EVENT_GOALS_RECOMMENDATIONS_CLICK = "Goal_our_recommendations_click";
    /**
     * Rewards_ also prefixes the refer-friend and code-copy values below, but the share value
     * there begins Refer_ without Rewards_. The three refer values do not share one prefix.
     */
    public static String EVENT_REWARDS_CLICK = "Rewards_click";
    public static String EVENT_PROFILE_LINK_ACC_CLICK = "Profile_link_account_click";
    public static String EVENT_PROFILE_AGENT_ID_CLICK = "Agent_ID_click";
    public static String EVENT_PROFILE_MENU_REFER_CLICK = "Rewards_refer_friend_click";
    public static String EVENT_PROFILE_MENU_REFER_COPY_CLICK = "Rewards_refer_code_copy_click";
    public static String EVENT_PROFILE_MENU_REFER_SHARE_CLICK = "Refer_code_share_click";
    public static String EVENT_NOTIFICATION_CLICK = "Notification_click";
    public static String EVENT_NEXT_CLICK = "Next_click";
    public static String EVENT_SKIP_CLICK = "Skip_click";
    /**
     * The field name says card bank, but the value begins Debit_bank_.
     */
    public static String EVENT_CARD_BANK_HOW_SAVINGS_TRANSFER_CLICK = "Debit_bank_how_savings_transfer_click";



    //Set Up Watch List
    public static String EVENT_REQUEST_ADVISORY_SERVICE_CLICK = "Request_advisory_service_click";
    public static String EVENT_RESEND_VERIFICATION_CLICK = "Mail_link_sent_resend_click";
    public static String EVENT_COMPLETE_CLICK = "Mail_verified_complete_click";
    public static String EVENT_UPDATE_CLICK = "Update_click";

    //KYC
    public static String  EVENT_START_KYC = "Start_KYC";
    public static String EVENT_START_KYC_CLICK = "Kyc_start_kyc_click";
    public static String EVENT_CREATE_ACC_CLICK = "Kyc_create_account_click";
    public static String EVENT_COMPLETE_LATER_CLICK = "Complete_later_click";


    //Terms n Condition
    public static String EVENT_TERMS_CHECK_CLICK = "Checkbox_click";
    public static String EVENT_TERMS_CLICK = "Terms_click";
    public static String EVENT_UNDERSTAND_CLICK = "Understand_click";
    public static String EVENT_CONFIRM_CLICK = "Confirm_click";
    /**
     * The field name says keep card linked, but the value is the shorter Keep_card_click.
     */
    public static String  EVENT_UNLINK_CARD_CLICK = "Unlink_card_click";
    public static String  EVENT_KEEP_CARD_LINKED_CLICK = "Keep_card_click";
    /**
     * At 39 characters, this value ties with several others for the longest in the class.
     */
    public static String EVENT_UPDATE_TNC_ACCEPT_CLICK="Update_terms_and_condition_accept_click";


    //FAQ
    public static String EVENT_FAQ_CLICK = "FAQ_click";
    public static String EVENT_FAQ_TICKET_DETAILS_CLICK = "FAQ_ticket_details_click";
    public static String EVENT_SUBMIT_TICKET_CLICK = "Submit_ticket_click";

    //Money Transfer n Card
    public static String EVENT_MONEY_TRANSFER_WITHDRAWAL_CLICK = "Money_transfer_withdrawal_click";
    public static String EVENT_MONEY_TRANSFER_READ_MORE_CLICK = "Money_transfer_read_more_click";
    public static String EVENT_MONEY_TRANSFER_READ_LESS_CLICK = "Money_transfer_read_less_click";

    //Reset Password
    public static String EVENT_FORGOT_PASSWORD_CLICK = "Login_forgot_password_click";
    public static String EVENT_RESET_PASSWORD_SET_CLICK = "Reset_password_set_click";

    //Register (Sign_in n Up)
    public static String EVENT_SIGN_IN_CLICK = "Sign_in_click";
    public static String EVENT_SIGN_UP_CLICK = "Sign_up_click";
    public static String  EVENT_SET_PASSWORD_CLICK = "Set_password_click";

    //SMS Services
    public static String EVENT_SMS_CONFIRMATION_READ_MORE_CLICK = "SMS_confirmation_read_more_click";
    public static String EVENT_SMS_CONFIRMATION_READ_SMS_ON_CLICK = "SMS_confirmation_read_sms_on_click";
    public static String EVENT_SMS_CONFIRMATION_READ_SMS_OFF_CLICK = "SMS_confirmation_read_sms_off_click";

    //Income Screen
    public static String EVENT_SKIP_KYC = "Skip_KYC";
    public static String EVENT_PAN_SCREEN_VIEWED = "PAN_Screen_viewed";
    /**
     * Lowercase, with no PAN_ prefix and no suffix, unlike PAN_Screen_viewed just above.
     */
    public static String  EVENT_PAN_CONFIRM_DETAILS = "confirm_details";

    //Profile Menu
    public static String EVENT_PROFILE_CLICK = "Profile_click";
    public static String EVENT_PROFILE_MENU_SETTINGS_CLICK = "Profile_menu_settings_click";
    public static String EVENT_PROFILE_MENU_PORTFOLIO_CLICK = "Profile_menu_portfolio_click";
    public static String EVENT_PROFILE_MENU_DOCUMENT_VIEW_CLICK = "Profile_menu_document_view_click";
    public static String EVENT_PROFILE_MENU_DOCUMENT_DETAILS_CLICK = "Profile_menu_document_details_click";
    public static String EVENT_PROFILE_MENU_SELECT_MENU_CLICK = "Profile_menu_select_menu_click";
    public static String EVENT_PROFILE_MENU_LOGOUT_CLICK = "Profile_menu_logout_click";
    public static String EVENT_PROFILE_MENU_UPDATE_CLICK = "Profile_menu_update_click";
    /**
     * This value and the success-back value below begin Profile_invested_ with no menu_ segment,
     * unlike the Profile_menu_ values above.
     */
    public static String EVENT_PROFILE_MENU_INVESTED_COMPLETE_CLICK = "Profile_invested_builder_complete_click";
    public static String EVENT_PROFILE_MENU_INVESTED_SUCCESS_BACK_CLICK = "Profile_invested_success_back_click";

    //Change Savings
    public static String EVENT_CHANGE_SAVINGS_TAKE_ME_BACK_CLICK ="Change_savings_take_me_back_click";
    public static String EVENT_CHANGE_SAVINGS_SELECT_SETTINGS_CLICK = "Change_savings_select_settings_click";
    public static String EVENT_CHANGE_SAVINGS_SETUP_CLICK = "Change_savings_setup_click";
    public static String EVENT_CHANGE_SAVINGS_READ_SMS_CLICK = "Change_savings_read_sms_click";
    public static String EVENT_CHANGE_SAVINGS_DONT_READ_SMS_CLICK = "Change_savings_dont_read_sms_click";
    public static String EVENT_CHANGE_SAVINGS_I_WANT_SAVE_CLICK = "Change_savings_i_want_to_save_click";
    public static String EVENT_CHANGE_SAVINGS_WALLET_SELECT_CLICK = "Change_savings_wallet_select_click";
    public static String EVENT_CHANGE_SAVINGS_WALLET_MORE_CLICK = "Change_savings_wallet_more_click";
    public static String EVENT_CHANGE_SAVINGS_WALLET_CONFIRM_CLICK = "Change_savings_wallet_confirm_click";
    public static String EVENT_CHANGE_SELECT_MULTIPLIER_CLICK = "Change_savings_select_multiplier_click";
    public static String EVENT_CHANGE_SAVINGS_SETTINGS_CONFIRM_CLICK = "Change_savings_settings_save_click";
    public static String EVENT_CHANGE_HOW_THIS_WORKS_CLICK = "Change_savings_how_this_works_click";
    public static String EVENT_CHANGE_YOUS_SETTINGS_CLICK = "Change_savings_your_settings_click";
    public static String EVENT_CHANGE_HOLDING_VIEW_INVESTMENTS_CLICK = "Change_holding_view_investments_click";
    public static String EVENT_CHANGE_HOLDING_VIEW_SAVINGS_CLICK = "Change_holding_view_savings_click";
    public static String EVENT_CHANGE_HOLDING_WITHDRAW_CLICK = "Change_holding_view_withdraw_click";
    public static String EVENT_CHANGE_VIEW_PREVIOUS_TRANSACTION_CLICK ="Change_view_previous_transactions_click";
    public static String  EVENT_CHANGE_SAVED_INVEST_NOW_CLICK = "Change_saved_invest_now_click";

    //Investment Going
    public static String EVENT_DEPOSIT_TO_US_CONITINUE_CLICK = "Deposit_to_US_continue_click";
    /**
     * Generic value, separate from Goal_cancel_click and Goal_cancel_edit_click in the goal flow.
     */
    public static String EVENT_CANCEL_CLICK = "Cancel_click";

    //Notification List
    public static String EVENT_NOTIFICATION_DETAILS_CLICK = "Notification_details_click";

    //Rewards Screen
    public static String EVENT_REWARDS_COUPON_COLLECT_CLICK = "Rewards_coupon_collect_click";
    public static String EVENT_VIEW_CASHBACK_DETAILS_CLICK = "Rewards_view_cashback_details_click";


    //Sell Stocks
    public static String EVENT_FAVORITE_CLICK = "Favorite_click";
    public static String EVENT_REDEEM_FUNDS_CLICK = "Redeem_funds_click";
    /**
     * The field name mentions the dashboard, but this value ends go_to_goal_click. The dashboard
     * text is held two lines below in EVENT_WITHDRAWAL_SUCCESS_GO_TO_DASHBOARD_CLICK.
     */
    public static String EVENT_REDEEM_SUCCESS_GO_TO_DASHBOARD_CLICK = "Withdraw_success_go_to_goal_click";
    public static String EVENT_REDEEM_SUCCESS_GO_TO_CHANNGE_CLICK = "Withdraw_success_go_to_change_click";
    public static String EVENT_WITHDRAWAL_SUCCESS_GO_TO_DASHBOARD_CLICK = "Withdraw_success_go_to_dashboard_click";

    //Sent Money To YES
    public static String EVENT_ACC_FUNDING_ADD_UPI_ID = "Add_UPI_address";
    public static String EVENT_ACC_FUNDING_ADD_MONEY_TO_YES_FROM_UPI_CLICK = "Transfer_funds_to_YES_acc_via_UPI_click";

    //Settings Menu
    public static String EVENT_TRANSACTION_SET_UP_CLICK = "Transaction_set_up_click";
    /**
     * The field abbreviation is spelled out in the value as Pattern_day_trading_. Enable and
     * disable are two strings.
     */
    public static String EVENT_PDT_ENABLE_CLICK = "Pattern_day_trading_enable_click";
    public static String EVENT_PDT_DISABLE_CLICK = "Pattern_day_trading_disable_click";

    //Transfer Option
    public static String EVENT_REVIEW_TRANSFER_SEE_EXCHANGE_CLICK = "Review_transfer_see_exchange_rate_click";
    public static String EVENT_REVIEW_TRANSFER_UPLOAD_STATEMENT_CLICK = "Review_transfer_upload_statement_click";
    public static String EVENT_REVIEW_TRANSFER_MAKE_GOAL_PAYMENT_CLICK = "Review_transfer_make_goal_payment_click";
    public static String EVENT_REVIEW_TRANSFER_INVEST_NOW_CLICK = "Review_transfer_invest_now_click";
    public static String EVENT_REVIEW_TRANSFER_FROM_YES_BANK_CLICK = "Review_transfer_from_YES_bank_click";

    //Similar Return Card
    public static String EVENT_VIEW_INVESTMENT_CLICK = "View_investment_click";

    //Investment Summary Screen
    public static String EVENT_UPDATE_EMAIL_CLICK =  "Mail_link_sent_update_email_click";

    //Investment Start
    public static String EVENT_FILTER_CLICK = "Filter_click";

    //Order Confirmed
    public static String EVENT_GO_BACK_TO_MONEY_TRANSFER_CLICK = "Go_back_to_money_transfer_click";

    //Reload screen
    public static String EVENT_RELOAD_CLICK = "Reload_click";


    //Screen lifecycle
    public static String EVENT_SPLASH_STATUS = "splash_status";
    /**
     * Open and exit carry no screen name in the value, so the same two strings are shared by every
     * screen that uses them.
     */
    public static String EVENT_SCREEN_OPEN = "Screen_open";
    public static String EVENT_SCREEN_EXIT = "Screen_exit";
    /**
     * Sits under the lifecycle heading but ends in _click like ordinary button events.
     */
    public static String EVENT_ETB_AUTHORIZATION_ALLOW_CLICK = "ETB_authorization_allow_click";


    //Account Transfer Screen
    public static String EVENT_ACTIVATE_AND_LINK_COPY_CLICK="Activate_and_link_copy_cus_ID_click";
    public static String EVENT_ACTIVATE_AND_LINK_CLICK_HERE_CLICK="Activate_and_link_click_here_click";
    public static String EVENT_ACTIVATE_AND_LINK_STEP_CLICK="Activate_and_link_step_click";
    public static String EVENT_ACTIVATE_AND_LINK_YES_BANK_CLICK="Activate_and_link_YES_bank_click";

    /**
     * Separate from the buy-side Trades_buy_review_order_click and from the sell value two lines
     * below.
     */
    public static String EVENT_TRADES_REVIEW_ORDER_PLACE_ORDER_CLICK="Trades_review_order_place_order_click";

    public static String EVENT_TRADES_SELL_REVIEW_ORDER_CLICK="Trades_sell_review_order_click";


    /**
     * Apply and clear are distinct from the plain Filter_click held in EVENT_FILTER_CLICK.
     */
    public static String EVENT_APPLY_FILTER_CLICK="Apply_filter_click";

    public static String EVENT_CLEAR_FILTER_CLICK="Clear_filter_click";

    public static String EVENT_TAB_SELECTION_CLICK="Tab_selection_click";

    //GOAL FLOW
    public static String EVENT_GOAL_DETAILS_CLICK="Goals_details_click";
    public static String EVENT_GOAL_SETUP_GOAL_HELP_CLICK="Goal_setup_help_with_goal_amount_click";
    public static String EVENT_GOAL_GOAL_CALCULATOR_CLICK="Goal_goals_calculator_click";
    public static String EVENT_GOAL_EASY_SAVINGS_CLICK="Goals_easy_savings_click";
    public static String EVENT_GOAL_DIGITAL_GOLD_CLICK="Goals_digital_gold_click";
    public static String EVENT_GOAL_MONTHLY_PAYMENT_CLICK="Goals_monthly_payment_click";
    public static String EVENT_GOAL_ONE_TIME_PAYMENT_CLICK="Goals_one_time_payment_click";
    public static String EVENT_GOAL_PORTFOLIO_VIEW_LESS_CLICK="Goals_portfolio_view_less_click";
    public static String EVENT_GOAL_PORTFOLIO_VIEW_MORE_CLICK="Goals_portfolio_view_more_click";
    public static String EVENT_GOAL_OPEN_ORDER_HISTORY_CLICK="Goals_open_order_history_click";
    public static String EVENT_GOAL_CLOSE_ORDER_HISTORY_CLICK="Goals_close_order_history_click";


    /**
     * This step-up pair has no Goal_ prefix, and neither does the one-time-payment pair that
     * follows.
     */
    public static String EVENT_GOAL_SETUP_STEPUP_PROCEED_WITH_STEPUP="Proceed_with_step_up_click";
    public static String EVENT_GOAL_SETUP_STEPUP_PROCEED_WITHOUT_STEPUP="Proceed_without_step_up_click";

    public static String EVENT_OPTIONAL_PAYMENT_PROCEED_WITHOUT_CLICK="Proceed_without_one_time_payment_click";
    public static String EVENT_OPTIONAL_PAYMENT_PROCEED_CLICK="Proceed_with_one_time_payment_click";
    public static String EVENT_GOAL_VIEW_ACTIVE_GOAL_CLICK="Goals_view_active_goal_click";
    public static String EVENT_GOAL_VIEW_INVESTMENT_OPTIONS_CLICK="Goals_view_investment_options_click";
    public static String EVENT_GOAL_DETAILS_MORE_CLICK="Goal_details_more_click";
    public static String EVENT_GOALS_DETAILS_EDIT_CLOSE_CLICK="Goals_details_edit_close_click";
    public static String EVENT_GOALS_DETAILS_EDIT_SAVE_CLICK="Goals_details_edit_save_click";
    public static String EVENT_GOALS_DETAILS_GOAL_CALCULATOR_CLICK="Goals_details_goal_calculator_click";
    public static String EVENT_GOALS_DETAILS_PAY_NOW_CLICK="Goals_details_pay_now_click";
    public static String EVENT_GOAL_NEW_GOAL_CLICK="Create_new_goal_click";
    public static String EVENT_GOAL_SUCCESS_GOAL_SETUP_CLICK="Goal_success_goal_setup_click";
    public static String EVENT_GOAL_SUCCESS_BACK_TO_GOALS_CLICK="Goal_success_back_to_goals_click";
    public static String EVENT_GOAL_SUCCESS_GOAL_DETAILS_CLICK="Goal_success_goal_details_click";
    /**
     * The field name says go to goal, but the value reads back_to_goal.
     */
    public static String EVENT_GOAL_CANCEL_SUCCESS_GO_TO_GOAL_CLICK="Goal_cancel_success_back_to_goal_click";
    public static String EVENT_GOAL_CANCEL_REDEEM_CLICK="Goal_cancel_redeem_click";
    public static String EVENT_GOAL_GO_BACK_AND_RECTIFY_GOAL_CLICK="Goal_go_back_and_rectify_click";

    /**
     * All five pause and resume values begin Goal_pause_ or Goal_resume_.
     */
    public static String EVENT_GOAL_PAUSE_SUCCESS_BACK_TO_GOALS_CLICK="Goal_pause_success_back_to_goals_click";
    public static String EVENT_GOAL_PAUSE_SUCCESS_RESUME_CLICK="Goal_pause_success_resume_goal_click";
    public static String EVENT_GOAL_PAUSE_CONFIRMATION_CLICK="Goal_pause_confirmation_click";
    public static String EVENT_GOAL_PAUSE_READ_MORE_CLICK="Goal_pause_read_more_click";
    public static String EVENT_GOAL_RESUME_PROCEED_CLICK="Goal_resume_proceed_click";

/**
 * Shares the Target_portfolio_ prefix with TARGET_PORTFOLIO_PROFILE_CLICK further down.
 */
public static String EVENT_GOAL_TARGET_PORTFOLIO_PROCEED_CLICK="Target_portfolio_proceed_click";


    public static String EVENT_GOAL_ACTION_CLICK="Goal_details_action_click";
    /**
     * These fields are named for goal buy trades, but most of their values begin Order_details_.
     * Two of them duplicate the trade-invite values.
     */
    public static String EVENT_GOAL_BUY_TRADE_ORDER_HISTORY_CLICK="Order_details_order_history_click";
    public static String EVENT_GOAL_BUY_TRADE_INVITE_SHARE_CLICK="Trade_invite_card_share_click";
    public static String EVENT_GOAL_BUY_TRADE_INVITE_MORE_CLICK="Trade_invite_card_more_click";
    public static String EVENT_GOAL_BUY_TRADE_STOCK_DETAILS_CLICK="Order_details_stock_details_click";
    public static String EVENT_GOAL_BUY_TRADE_CANCEL_ORDER_CLICK="Order_details_cancel_order_click";
    public static String EVENT_GOAL_BUY_TRADE_ANOTHER_TRADE_CLICK="Order_details_buy_another_stock_click";
    /**
     * SIP stays in capitals inside this value.
     */
    public static String EVENT_GOAL_SETUP_HOW_MUCH_SIP_CLICK="Goal_setup_step_up_how_much_SIP_click";
    public static String EVENT_SETUP_REVIEW_SETUP_CLICK="Review_goal_setup_click";
    public static String EVENT_SETUP_REVIEW_SETUP_STEP_UP_HINT_CLICK="Review_goal_setup_step_up_hint_click";
    /**
     * The value reads Goals_select_continue_click, and the setup value two lines below reads
     * Goal_start_setup_click. Neither mentions the calculator named in the fields.
     */
    public static String EVENT_GOAL_CALCULATOR_CONTINUE_CLICK="Goals_select_continue_click";
    public static String EVENT_GOAL_CALCULATOR_EXPENSES_TARGET_AMOUNT_CLICK="Goal_calculator_target_amount_click";
    public static String EVENT_GOAL_CALCULATOR__GOAL_SETUP_CLICK="Goal_start_setup_click";
    /**
     * The cancel and cancel-edit values differ only by the edit_ segment.
     */
    public static String EVENT_GOAL_CANCEL_CLICK="Goal_cancel_click";

    public static String EVENT_GOAL_CANCEL_EDIT_CLICK="Goal_cancel_edit_click";




    public static String EVENT_TRADE_SOCIAL_MEDIA_CLICK="Trade_social_media_connect_click";

    /**
     * The only field in the class without the EVENT_ prefix.
     */
    public static String TARGET_PORTFOLIO_PROFILE_CLICK="Target_portfolio_profile_click";

    /**
     * Lowercase with no suffix, and distinct from Change_savings_take_me_back_click.
     */
    public static String EVENT_COMMON_TAKE_ME_BACK="take_me_back";

    /**
     * Skip, Skip_click and Skip_KYC are three different strings, so pick the one the screen
     * already uses.
     */
    public static String EVENT_COMMON_SKIP="Skip";


    /**
     * Services is plural here but singular in the submit value two lines below.
     */
    public static String EVENT_ADD_ON_SERVICES_CLICK="Add_on_services_click";

    public static String EVENT_ADD_ON_SERVICES_SUBMIT_CLICK="Add_on_service_submit_click";
    public static String EVENT_ADD_FUNDS_CLICK="Add_funds_click";
    /**
     * Differs from Dashboard_banner_CTA_click by the banner_ segment.
     */
    public static String EVENT_DASHBOARD_CTA_CLICK="Dashboard_CTA_click";
    public static String EVENT_COMPLETE_RISK_ASSESSMENT_CLICK="Complete_risk_assessment_click";

    /**
     * Separate from Transaction_set_up_click in the settings group.
     */
    public static String EVENT_TRANSACTION_CLICK="Transaction_click";


    /**
     * One of five values that start lowercase, alongside otp_status, confirm_details,
     * splash_status and take_me_back.
     */
    public static String EVENT_SAVE_PAN_IMAGE="save_PAN_image";
}
