/*
 * Turns UI actions into Firebase analytics events and also holds a few small view, text-input and
 * device lookups. Every event method builds a key/value list from fixed AnalyticsKeys constants
 * and caller strings, then goes through log(), usually by way of click(), which fixes the event
 * type to CLICK_VIEW. The screen open/exit pair uses SCREEN_VIEW and the PAN result uses
 * RESULT_STATUS. log() copies the pairs into a fresh Bundle on each call, so calls share no state
 * and can run in any order. The view and device helpers do not touch the logging path.
 */
package androidx.datastore.preferences;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.device.DeviceUtils;

import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.rest_utility.ApplicationData;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Outlined helpers. Most members log one Firebase event: the event name is fixed per member and
 * the arguments go into the bundle under the keys passed to log().
 */
public final class b_2 {

    /**
     * keysAndValues alternates key, value. A null value is stored as null, as Bundle.putString
     * allows.
     */
    private static void log(AnalyticsEventType type, String event, String... keysAndValues) {
        // A new Bundle per event keeps one call's parameters out of the next; with no pairs, the
        // event is sent with an empty bundle.
        Bundle bundle = new Bundle();
        // The i + 1 bound drops an unpaired trailing key: for three arguments (k1, v1, k2) only i
        // = 0 runs, because 2 + 1 < 3 fails, so k2 never reaches the bundle. A repeated key keeps
        // the later value, because putString replaces the earlier entry.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        AnalyticsLogger.logEventWithBundle(type, event, bundle);
    }

    private static void click(String event, String... keysAndValues) {
        // Every click-style member funnels through here, so changing the type in this one place
        // changes it for all of them; the screen and result events call log() directly with their
        // own types.
        log(AnalyticsEventType.CLICK_VIEW, event, keysAndValues);
    }

    // ---- views and input ----

    /**
     * Searches each direct child of rootView (not rootView itself) and returns the first match, or
     * null when rootView is not a ViewGroup or no child holds the id.
     */
    public static View findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // findViewById on a child also tests the child itself, so a direct child carrying the
            // id is found. Children are tried in index order, and each child's whole subtree is
            // searched before the next child, so the first hit in that order wins.
            View view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        // Reached both when there are no children and when no subtree contains the id.
        return null;
    }

    /**
     * Puts the cursor after the last character.
     */
    public static void moveCursorToEnd(EditText editText) {
        // Uses the current text length, so for "abc" the selection is a collapsed cursor at 3, and
        // on empty text it is 0.
        editText.setSelection(editText.getText().length());
    }

    public static void appendText(EditText editText, StringBuilder builder) {
        // Appends the text as it stands now to the caller's builder, which is changed in place;
        // nothing is returned.
        builder.append(editText.getText().toString());
    }

    public static boolean isTextEmpty(EditText editText) {
        // Only zero-length text counts as empty, so a field holding just spaces returns false.
        return editText.getText().toString().isEmpty();
    }

    /**
     * First non-loopback IPv4 address of any network interface, or "" when there is none or the
     * lookup fails.
     */
    public static String getDeviceIpAddress() {
        try {
            // Interfaces and their addresses are walked in the order the platform reports them,
            // and the method returns on the first match, so with several active interfaces the
            // result depends on that order.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure during enumeration is only printed, and the method then falls through to
            // the empty result.
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The ANDROID_ID of the application context, "" if it cannot be read.
     */
    public static String getAndroidId() {
        // Reads through the application instance kept in ApplicationData rather than a caller's
        // context, so it takes no argument.
        return DeviceUtils.getAndroidId(ApplicationData.instance);
    }

    // ---- screen lifecycle ----

    public static void logScreenOpen(String screen) {
        // Screen open and exit are logged with the SCREEN_VIEW type and the screen name as their
        // only parameter, unlike the clicks below.
        log(AnalyticsEventType.SCREEN_VIEW, AnalyticsEvents.EVENT_SCREEN_OPEN, AnalyticsKeys.SCREEN_NAME, screen);
    }

    public static void logScreenExit(String screen) {
        log(AnalyticsEventType.SCREEN_VIEW, AnalyticsEvents.EVENT_SCREEN_EXIT, AnalyticsKeys.SCREEN_NAME, screen);
    }

    // ---- clicks with the screen name only ----

    public static void logNextClick(String screen) { click(AnalyticsEvents.EVENT_NEXT_CLICK, AnalyticsKeys.SCREEN_NAME, screen); }

    /**
     * Logged under its own event name, separate from logSkipClick, although both carry only the
     * screen name.
     */
    public static void logCompleteLaterClick(String screen) { click(AnalyticsEvents.EVENT_COMPLETE_LATER_CLICK, AnalyticsKeys.SCREEN_NAME, screen); }

    public static void logSkipClick(String screen) { click(AnalyticsEvents.EVENT_SKIP_CLICK, AnalyticsKeys.SCREEN_NAME, screen); }

    public static void logConfirmClick(String screen) { click(AnalyticsEvents.EVENT_CONFIRM_CLICK, AnalyticsKeys.SCREEN_NAME, screen); }

    public static void logOkayClick(String screen) { click(AnalyticsEvents.EVENT_OKAY_CLICK, AnalyticsKeys.SCREEN_NAME, screen); }

    public static void logDashboardCtaClick(String screen) { click(AnalyticsEvents.EVENT_DASHBOARD_CTA_CLICK, AnalyticsKeys.SCREEN_NAME, screen); }

    /**
     * The no-argument logFaqClick further down logs the same event name with an empty bundle,
     * without the screen name.
     */
    public static void logFaqClick(String screen) { click(AnalyticsEvents.EVENT_FAQ_CLICK, AnalyticsKeys.SCREEN_NAME, screen); }

    public static void logSubmitTicketClick(String screen) { click(AnalyticsEvents.EVENT_SUBMIT_TICKET_CLICK, AnalyticsKeys.SCREEN_NAME, screen); }

    public static void logSignInClick(String screen) { click(AnalyticsEvents.EVENT_SIGN_IN_CLICK, AnalyticsKeys.SCREEN_NAME, screen); }

    public static void logSignUpClick(String screen) { click(AnalyticsEvents.EVENT_SIGN_UP_CLICK, AnalyticsKeys.SCREEN_NAME, screen); }

    public static void logGoalsDetailsEditSaveClick(String screen) { click(AnalyticsEvents.EVENT_GOALS_DETAILS_EDIT_SAVE_CLICK, AnalyticsKeys.SCREEN_NAME, screen); }

    public static void logGoalOneTimePaymentClick(String screen) { click(AnalyticsEvents.EVENT_GOAL_ONE_TIME_PAYMENT_CLICK, AnalyticsKeys.SCREEN_NAME, screen); }

    public static void logGoalMonthlyPaymentClick(String screen) { click(AnalyticsEvents.EVENT_GOAL_MONTHLY_PAYMENT_CLICK, AnalyticsKeys.SCREEN_NAME, screen); }

    public static void logGoalNewGoalClick(String screen) { click(AnalyticsEvents.EVENT_GOAL_NEW_GOAL_CLICK, AnalyticsKeys.SCREEN_NAME, screen); }

    public static void logGoalTargetPortfolioProceedClick(String screen) { click(AnalyticsEvents.EVENT_GOAL_TARGET_PORTFOLIO_PROCEED_CLICK, AnalyticsKeys.SCREEN_NAME, screen); }

    public static void logViewInvestmentClick(String screen) { click(AnalyticsEvents.EVENT_VIEW_INVESTMENT_CLICK, AnalyticsKeys.SCREEN_NAME, screen); }

    public static void logChartExpandClick(String screen) { click(AnalyticsEvents.EVENT_CHART_EXPAND_CLICK, AnalyticsKeys.SCREEN_NAME, screen); }

    public static void logTradeInviteCardMoreClick(String screen) { click(AnalyticsEvents.EVENT_TRADE_INVITE_CARD_MORE_CLICK, AnalyticsKeys.SCREEN_NAME, screen); }

    public static void logAddOnServicesClick(String screen) { click(AnalyticsEvents.EVENT_ADD_ON_SERVICES_CLICK, AnalyticsKeys.SCREEN_NAME, screen); }

    public static void logCancelClick(String screen) { click(AnalyticsEvents.EVENT_CANCEL_CLICK, AnalyticsKeys.SCREEN_NAME, screen); }

    // ---- clicks with one selected value ----

    public static void logBannerCtaClick(String banner) { click(AnalyticsEvents.EVENT_BANNER_CTA_CLICK, AnalyticsKeys.VIEW_TYPE, banner); }

    /**
     * From here on, the single value goes under a key that varies per member, and no screen name
     * is recorded.
     */
    public static void logProfileMenuUpdateClick(String item) { click(AnalyticsEvents.EVENT_PROFILE_MENU_UPDATE_CLICK, AnalyticsKeys.SELECTED_UPDATE, item); }

    public static void logProfileMenuSettingsClick(String setting) { click(AnalyticsEvents.EVENT_PROFILE_MENU_SETTINGS_CLICK, AnalyticsKeys.SELECTED_SETTINGS, setting); }

    public static void logProfileMenuDocumentViewClick(String document) { click(AnalyticsEvents.EVENT_PROFILE_MENU_DOCUMENT_VIEW_CLICK, AnalyticsKeys.SELECTED_ITEM, document); }

    public static void logProfileMenuPortfolioClick(String portfolio) { click(AnalyticsEvents.EVENT_PROFILE_MENU_PORTFOLIO_CLICK, AnalyticsKeys.SELECTED_PORTFOLIO, portfolio); }

    public static void logProfileMenuSelectMenuClick(String menu) { click(AnalyticsEvents.EVENT_PROFILE_MENU_SELECT_MENU_CLICK, AnalyticsKeys.SELECTED_MENU, menu); }

    public static void logGoToDashboardClick(String module) { click(AnalyticsEvents.EVENT_GO_TO_DASHBOARD_CLICK, AnalyticsKeys.SELECTED_MODULE, module); }

    /**
     * Stores product under SELECTED_MODULE, the same key logGoToDashboardClick uses, so the two
     * are told apart only by event name.
     */
    public static void logTransactionClick(String product) { click(AnalyticsEvents.EVENT_TRANSACTION_CLICK, AnalyticsKeys.SELECTED_MODULE, product); }

    /**
     * Uses SELECTED_VALUE like logPlusClick and logMinusClick, but records no screen name.
     */
    public static void logChangeSelectMultiplierClick(String multiplier) { click(AnalyticsEvents.EVENT_CHANGE_SELECT_MULTIPLIER_CLICK, AnalyticsKeys.SELECTED_VALUE, multiplier); }

    public static void logChangeSavingsWalletSelectClick(String status) { click(AnalyticsEvents.EVENT_CHANGE_SAVINGS_WALLET_SELECT_CLICK, AnalyticsKeys.STATUS, status); }

    public static void logActivateAndLinkStepClick(String step) { click(AnalyticsEvents.EVENT_ACTIVATE_AND_LINK_STEP_CLICK, AnalyticsKeys.SELECTED_STEP, step); }

    public static void logStocksBuyNowClick(String stock) { click(AnalyticsEvents.EVENT_STOCKS_BUY_NOW_CLICK, AnalyticsKeys.SELECTED_STOCK, stock); }

    public static void logGoalBuyTradeStockDetailsClick(String stock) { click(AnalyticsEvents.EVENT_GOAL_BUY_TRADE_STOCK_DETAILS_CLICK, AnalyticsKeys.SELECTED_STOCK, stock); }

    public static void logTradesBuyReviewOrderClick(String stock) { click(AnalyticsEvents.EVENT_TRADES_BUY_REVIEW_ORDER_CLICK, AnalyticsKeys.SELECTED_STOCK, stock); }

    public static void logTradesSellReviewOrderClick(String stock) { click(AnalyticsEvents.EVENT_TRADES_SELL_REVIEW_ORDER_CLICK, AnalyticsKeys.SELECTED_STOCK, stock); }

    // ---- clicks with the screen name and one more value ----

    public static void logTabSelectionClick(String screen, String tab) { click(AnalyticsEvents.EVENT_TAB_SELECTION_CLICK, AnalyticsKeys.SCREEN_NAME, screen, AnalyticsKeys.SELECTED_TAB, tab); }

    /**
     * This group records the screen first and the second value under a key specific to each
     * member, so the event name and that key together identify the action.
     */
    public static void logInfoClick(String screen, String info) { click(AnalyticsEvents.EVENT_INFO_CLICK, AnalyticsKeys.SCREEN_NAME, screen, AnalyticsKeys.INFO_TYPE, info); }

    public static void logReloadClick(String screen, String item) { click(AnalyticsEvents.EVENT_RELOAD_CLICK, AnalyticsKeys.SCREEN_NAME, screen, AnalyticsKeys.SELECTED_ITEM, item); }

    public static void logViewAllClick(String screen, String item) { click(AnalyticsEvents.EVENT_VIEW_ALL_CLICK, AnalyticsKeys.SCREEN_NAME, screen, AnalyticsKeys.VIEW_TYPE, item); }

    public static void logEditClick(String screen, String field) { click(AnalyticsEvents.EVENT_EDIT_CLICK, AnalyticsKeys.SCREEN_NAME, screen, AnalyticsKeys.EDIT_TYPE, field); }

    public static void logTermsCheckClick(String screen, String term) { click(AnalyticsEvents.EVENT_TERMS_CHECK_CLICK, AnalyticsKeys.SCREEN_NAME, screen, AnalyticsKeys.CHECKBOX_TYPE, term); }

    public static void logTermsClick(String screen, String term) { click(AnalyticsEvents.EVENT_TERMS_CLICK, AnalyticsKeys.SCREEN_NAME, screen, AnalyticsKeys.TERMS_TYPE, term); }

    public static void logPlusClick(String screen, String value) { click(AnalyticsEvents.EVENT_PLUS_CLICK, AnalyticsKeys.SCREEN_NAME, screen, AnalyticsKeys.SELECTED_VALUE, value); }

    public static void logMinusClick(String screen, String value) { click(AnalyticsEvents.EVENT_MINUS_CLICK, AnalyticsKeys.SCREEN_NAME, screen, AnalyticsKeys.SELECTED_VALUE, value); }

    public static void logFavoriteClick(String screen, String stock) { click(AnalyticsEvents.EVENT_FAVORITE_CLICK, AnalyticsKeys.SCREEN_NAME, screen, AnalyticsKeys.SELECTED_STOCK, stock); }

    public static void logStockCardClick(String screen, String symbol) { click(AnalyticsEvents.EVENT_STOCK_CARD_CLICK, AnalyticsKeys.SCREEN_NAME, screen, AnalyticsKeys.SYMBOL_NAME, symbol); }

    public static void logTradeInviteCardShareClick(String screen, String stock) { click(AnalyticsEvents.EVENT_TRADE_INVITE_CARD_SHARE_CLICK, AnalyticsKeys.SCREEN_NAME, screen, AnalyticsKeys.SELECTED_STOCK, stock); }

    /**
     * Overload of the one-argument logNextClick: same event name, plus a CLICK_TYPE entry, so the
     * two forms differ only in whether that key is present.
     */
    public static void logNextClick(String screen, String action) { click(AnalyticsEvents.EVENT_NEXT_CLICK, AnalyticsKeys.SCREEN_NAME, screen, AnalyticsKeys.CLICK_TYPE, action); }

    public static void logFilterClick(String screen, String module) { click(AnalyticsEvents.EVENT_FILTER_CLICK, AnalyticsKeys.SCREEN_NAME, screen, AnalyticsKeys.SELECTED_MODULE, module); }

    public static void logApplyFilterClick(String screen, String option) { click(AnalyticsEvents.EVENT_APPLY_FILTER_CLICK, AnalyticsKeys.SCREEN_NAME, screen, AnalyticsKeys.SELECTED_OPTION, option); }

    public static void logClearFilterClick(String screen, String option) { click(AnalyticsEvents.EVENT_CLEAR_FILTER_CLICK, AnalyticsKeys.SCREEN_NAME, screen, AnalyticsKeys.SELECTED_OPTION, option); }

    /**
     * Takes the goal first and the screen second, the reverse of the other two-value members; a
     * caller passing them the other way round swaps the values in the bundle.
     */
    public static void logGoalDetailsClick(String goalName, String screen) { click(AnalyticsEvents.EVENT_GOAL_DETAILS_CLICK, AnalyticsKeys.SELECTED_GOAL, goalName, AnalyticsKeys.SCREEN_NAME, screen); }

    /**
     * Logs EVENT_BUY_NOW, a different constant from the EVENT_BUY_NOW_CLICK used by
     * logStockCardBuyNowClick, and records no screen name.
     */
    public static void logBuyNowClick(String section, String label) { click(AnalyticsEvents.EVENT_BUY_NOW, AnalyticsKeys.SECTION_TAG, section, AnalyticsKeys.CLICK_TYPE, label); }

    public static void logChangeSavingsSelectSettingsClick(String setting, String status) { click(AnalyticsEvents.EVENT_CHANGE_SAVINGS_SELECT_SETTINGS_CLICK, AnalyticsKeys.SELECTED_SETTINGS, setting, AnalyticsKeys.STATUS, status); }

    // ---- clicks with three or four values ----

    public static void logInstrumentDetailsClick(String screen, String stock, String section) { click(AnalyticsEvents.EVENT_INSTRUMENT_DETAILS, AnalyticsKeys.SCREEN_NAME, screen, AnalyticsKeys.SELECTED_STOCK, stock, AnalyticsKeys.SECTION_TAG, section); }

    /**
     * Same three keys as logInstrumentDetailsClick but a different event name, so the parameters
     * alone cannot tell the two apart.
     */
    public static void logStockCardBuyNowClick(String screen, String stock, String section) { click(AnalyticsEvents.EVENT_BUY_NOW_CLICK, AnalyticsKeys.SCREEN_NAME, screen, AnalyticsKeys.SELECTED_STOCK, stock, AnalyticsKeys.SECTION_TAG, section); }

    public static void logGoalActionClick(String goalName, String screen, String action) { click(AnalyticsEvents.EVENT_GOAL_ACTION_CLICK, AnalyticsKeys.SELECTED_GOAL, goalName, AnalyticsKeys.SCREEN_NAME, screen, AnalyticsKeys.SELECTED_ACTION, action); }

    public static void logOrderReviewOrderClick(String stock, String orderType, String quantity, String price) {
        // Quantity and price arrive as strings and are stored as given, with no number formatting,
        // for example "10" and "245.50"; the four keys are all distinct, so none overwrites
        // another.
        click(AnalyticsEvents.EVENT_ORDER_REVIEW_ORDER_CLICK, AnalyticsKeys.SELECTED_STOCK, stock, AnalyticsKeys.ORDER_TYPE, orderType, AnalyticsKeys.SELECTED_QUANTITY, quantity, AnalyticsKeys.ORDER_PRICE, price);
    }

    // ---- fixed events without parameters ----

    public static void logFaqClick() { click(AnalyticsEvents.EVENT_FAQ_CLICK); }

    /**
     * With no key list, log() skips its loop, so these events, like logFaqClick() above, carry an
     * empty bundle and only the event name distinguishes them.
     */
    public static void logNewsCardClick() { click(AnalyticsEvents.EVENT_NEWS_CARD_CLICK); }

    public static void logResearchClick() { click(AnalyticsEvents.EVENT_RESEARCH_CLICK); }

    public static void logReviewTransferUploadStatementClick() { click(AnalyticsEvents.EVENT_REVIEW_TRANSFER_UPLOAD_STATEMENT_CLICK); }

    public static void logReviewTransferMakeGoalPaymentClick() { click(AnalyticsEvents.EVENT_REVIEW_TRANSFER_MAKE_GOAL_PAYMENT_CLICK); }

    public static void logReviewTransferInvestNowClick() { click(AnalyticsEvents.EVENT_REVIEW_TRANSFER_INVEST_NOW_CLICK); }

    public static void logReviewTransferFromYesBankClick() { click(AnalyticsEvents.EVENT_REVIEW_TRANSFER_FROM_YES_BANK_CLICK); }

    public static void logTradesBuyAddMoneyToYesClick() { click(AnalyticsEvents.EVENT_TRADES_BUY_ADD_MONEY_TO_YES_CLICK); }

    public static void logGoalCalculatorExpensesTargetAmountClick() { click(AnalyticsEvents.EVENT_GOAL_CALCULATOR_EXPENSES_TARGET_AMOUNT_CLICK); }

    public static void logGoalsDetailsEditCloseClick() { click(AnalyticsEvents.EVENT_GOALS_DETAILS_EDIT_CLOSE_CLICK); }

    public static void logProfileMenuReferClick() { click(AnalyticsEvents.EVENT_PROFILE_MENU_REFER_CLICK); }

    public static void logProfileLinkAccountClick() { click(AnalyticsEvents.EVENT_PROFILE_LINK_ACC_CLICK); }

    public static void logSetupReviewSetupClick() { click(AnalyticsEvents.EVENT_SETUP_REVIEW_SETUP_CLICK); }

    public static void logSetupReviewSetupStepUpHintClick() { click(AnalyticsEvents.EVENT_SETUP_REVIEW_SETUP_STEP_UP_HINT_CLICK); }

    // ---- result ----

    public static void logPanConfirmDetailsResult(String message, String code) {
        // The only RESULT_STATUS event here: message and code are stored as strings under the
        // error keys, with the message first.
        log(AnalyticsEventType.RESULT_STATUS, AnalyticsEvents.EVENT_PAN_CONFIRM_DETAILS, AnalyticsKeys.ERROR_MESSAGE, message, AnalyticsKeys.ERROR_CODE, code);
    }
}
