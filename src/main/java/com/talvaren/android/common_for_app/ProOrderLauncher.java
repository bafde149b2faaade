/*
 * Packs stock and order details into intents under fixed string keys and starts the matching
 * screens, and fills OrderSummary or OrderDetails objects field by field. The launchers share no
 * state; each copies its arguments as extras, so a receiving activity has to read exactly the same
 * key names and value types. Every launcher but openSellActivity catches any exception and only
 * prints it. The order builders likewise catch everything and fall back to a blank model, so they
 * do not return null. DecimalInputFilter is a separate nested InputFilter for numeric text fields.
 */
package com.talvaren.android.common_for_app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;

import androidx.fragment.app.FragmentActivity;

import com.talvaren.android.activity.protrade.activityBuyMarketOrder.NewActivitySetTimeInForce;
import com.talvaren.android.activity.protrade.proFractionBuy.NewTradesBuyActivity;
import com.talvaren.android.activity.protrade.proFractionBuy.NewTradesOrderPlacedActivity;
import com.talvaren.android.activity.protrade.proFractionBuy.NewTradesReviewOrderActivity;
import com.talvaren.android.activity.protrade.proFractionBuy.NewTradesSellActivity;
import com.talvaren.android.activity.startup.BaseActivity;

import app.order.model.OrderDetails;
import app.order.model.OrderSummary;
import app.remit.fee.FeeList;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType.CLICK_VIEW;
import static com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents.EVENT_HOLDING_PORTFOLIO_SELL_CLICK;
import static com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger.logEventWithBundle;
import static com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys.SCREEN_NAME;
import static com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys.SELECTED_STOCK;

/**
 * Launches the pro buy, sell, review, time-in-force and order-placed screens and builds
 * the order models (limit, stop, MIT, typed and simple variants).
 */
public final class ProOrderLauncher {

    /**
     * Invite variant of the buy launch: stockPerformer and stockPercentage are always sent as
     * empty strings, inviteReceived is fixed to true and the three tracker values are added, but
     * no type extra is set, unlike openBuyActivity.
     */
    public static void openBuyActivityForInvite(final Context ctx, String
            stockName, String stockDescription, double stockPrice, String
                                                        stockImage, String ricSymbolName, String appreciateID, String
                                                        marketStatus, String ricSymbol, String tracker_uuid, String tracker_name, String
                                                        tracker_expires, String streamingRic) {
        try {
            final Intent intent = new Intent(ctx, NewTradesBuyActivity.class);
            intent.putExtra("stockName", stockName);
            intent.putExtra("stockDescription", stockDescription);
            // Stored as a double extra, so it must be read with getDoubleExtra; a getStringExtra
            // read gives null.
            intent.putExtra("stockPrice", stockPrice);
            intent.putExtra("stockPerformer", "");
            intent.putExtra("stockPercentage", "");
            intent.putExtra("stockImage", stockImage);
            intent.putExtra("ricSymbolName", ricSymbolName);
            intent.putExtra("appreciateID", appreciateID);
            intent.putExtra("marketStatus", marketStatus);
            intent.putExtra("ricSymbol", ricSymbol);
            intent.putExtra("inviteReceived", true);
            intent.putExtra("tracker_uuid", tracker_uuid);
            intent.putExtra("tracker_name", tracker_name);
            intent.putExtra("tracker_expires", tracker_expires);
            intent.putExtra("streamingRic", streamingRic);
            // Any failure while building or starting is printed and swallowed, so the caller
            // cannot tell the screen did not open.
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts NewTradesBuyActivity from any Context with performer, percentage and type taken from
     * the caller; it sets neither inviteReceived nor any tracker extra.
     */
    public static void openBuyActivity(final Context ctx, String stockName,
                                       String stockDescription, double stockPrice,
                                       String stockPerformer, String stockPercentage,
                                       String stockImage, String ricSymbolName,
                                       String appreciateID,
                                       String marketStatus, String ricSymbol, String streamingRic, String
                                               type) {
        try {
            final Intent intent = new Intent(ctx, NewTradesBuyActivity.class);
            intent.putExtra("stockName", stockName);
            intent.putExtra("stockDescription", stockDescription);
            intent.putExtra("stockPrice", stockPrice);
            intent.putExtra("stockPerformer", stockPerformer);
            intent.putExtra("stockPercentage", stockPercentage);
            intent.putExtra("stockImage", stockImage);
            intent.putExtra("ricSymbolName", ricSymbolName);
            intent.putExtra("appreciateID", appreciateID);
            intent.putExtra("marketStatus", marketStatus);
            intent.putExtra("ricSymbol", ricSymbol);
            intent.putExtra("streamingRic", streamingRic);
            // type is passed through unchanged; openBuyActivityForInvite never sets this key.
            intent.putExtra("type", type);
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same extras as openBuyActivity plus fromOrderPlaced = true; the BaseActivity parameter
     * limits callers to activities of that base type.
     */
    public static void openBuyActivityFromActivity(final BaseActivity ctx, String stockName, String stockDescription, double stockPrice, String stockPerformer, String stockPercentage, String stockImage, String ricSymbolName, String appreciateID, String marketStatus, String ricSymbol, String streamingRic, String type) {
        try {
            final Intent intent = new Intent(ctx, NewTradesBuyActivity.class);
            intent.putExtra("stockName", stockName);
            intent.putExtra("stockDescription", stockDescription);
            intent.putExtra("stockPrice", stockPrice);
            intent.putExtra("stockPerformer", stockPerformer);
            intent.putExtra("stockPercentage", stockPercentage);
            intent.putExtra("stockImage", stockImage);
            intent.putExtra("ricSymbolName", ricSymbolName);
            intent.putExtra("appreciateID", appreciateID);
            intent.putExtra("marketStatus", marketStatus);
            intent.putExtra("ricSymbol", ricSymbol);
            intent.putExtra("streamingRic", streamingRic);
            intent.putExtra("type", type);
            intent.putExtra("fromOrderPlaced", true);
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the finished order's texts and flags to NewTradesOrderPlacedActivity. With finish
     * true, ctx is cast to Activity and finished after the new screen starts, so the placed screen
     * replaces the caller; a non-Activity ctx makes the cast throw ClassCastException, which the
     * catch prints after the screen has already been started.
     */
    public static void openOrderPlacedActivity(final Context ctx, String textMessage,
                                               String orderID, String orderNumber,
                                               String finalQuantity, String finalStockPurchasePrice,
                                               String orderType, String stockName, String stockImage,
                                               String stockDescription,
                                               String transactionType, String stockPerformer,
                                               String stockPercentage, String ricSymbolName,
                                               String appreciateID, String marketStatus,
                                               String conversionRateUSD,
                                               boolean isSellSelected, boolean isInviteObject, String
                                                       type, String fees, boolean finish, boolean
                                                       continueWhereYouLeft, boolean... isPtp) {
        try {
            // Quantity, price and fees travel as String extras here, unlike the numeric extras of
            // the review and time-in-force launchers.
            final Intent intent = new Intent(ctx, NewTradesOrderPlacedActivity.class);
            intent.putExtra("textMessage", textMessage);
            intent.putExtra("orderID", orderID);
            intent.putExtra("orderNumber", orderNumber);
            intent.putExtra("finalQuantity", finalQuantity);
            intent.putExtra("finalStockPurchasePrice", finalStockPurchasePrice);
            intent.putExtra("orderType", orderType);
            intent.putExtra("stockImage", stockImage);
            intent.putExtra("stockName", stockName);
            intent.putExtra("stockDescription", stockDescription);
            intent.putExtra("transactionType", transactionType);
            intent.putExtra("stockPerformer", stockPerformer);
            intent.putExtra("stockPercentage", stockPercentage);
            intent.putExtra("ricSymbolName", ricSymbolName);
            intent.putExtra("appreciateID", appreciateID);
            intent.putExtra("marketStatus", marketStatus);
            // The key is spelled "conversionRateUsd" though the parameter ends in USD; readers
            // must use this exact key.
            intent.putExtra("conversionRateUsd", conversionRateUSD);
            intent.putExtra("isSellSelected", isSellSelected);
            intent.putExtra("isInviteObject", isInviteObject);
            intent.putExtra("type", type);
            intent.putExtra("fees", fees);
            // isPtp is optional varargs and only its first value counts: no value gives false, (…,
            // true) gives true, and (…, false, true) gives false.
            intent.putExtra("isPtp", isPtp.length > 0 && isPtp[0]);
            intent.putExtra("continueWhereYouLeft", continueWhereYouLeft);
            ctx.startActivity(intent);
            if (finish) {
                ((Activity) ctx).finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other launchers there is no try/catch, so any exception from logging or
     * startActivity reaches the caller.
     */
    public static void openSellActivity(final Context ctx, String stockName,
                                        String stockDescription, double stockPrice,
                                        String stockPerformer, String stockPercentage,
                                        String stockImage, String ricSymbolName,
                                        String appreciateID, String marketStatus,
                                        String ricSymbol, String streamingRic,
                                        String type, boolean... isPtp) {
        final Bundle bundle = new Bundle();
        // The screen name is the fixed string "Trades.HoldingPortfolio".
        bundle.putString(SCREEN_NAME, "Trades" + "." + "HoldingPortfolio");
        bundle.putString(SELECTED_STOCK, stockName);
        // The event is logged before the intent is built, so it is recorded even when the activity
        // then fails to start.
        logEventWithBundle(CLICK_VIEW, EVENT_HOLDING_PORTFOLIO_SELL_CLICK, bundle);
        final Intent intent = new Intent(ctx, NewTradesSellActivity.class);
        intent.putExtra("stockName", stockName);
        intent.putExtra("stockDescription", stockDescription);
        intent.putExtra("stockPrice", stockPrice);
        intent.putExtra("stockPerformer", stockPerformer);
        intent.putExtra("stockPercentage", stockPercentage);
        intent.putExtra("stockImage", stockImage);
        intent.putExtra("ricSymbolName", ricSymbolName);
        intent.putExtra("appreciateID", appreciateID);
        intent.putExtra("marketStatus", marketStatus);
        intent.putExtra("ricSymbol", ricSymbol);
        intent.putExtra("streamingRic", streamingRic);
        intent.putExtra("type", type);
        // Same rule as the other launchers: only isPtp[0] is read, and an empty array means false.
        intent.putExtra("isPtp", isPtp.length > 0 && isPtp[0]);

        ctx.startActivity(intent);
    }


    /**
     * Carries a full order for NewTradesReviewOrderActivity. Keys mix snake_case (order_type,
     * transaction_type, stock_price, time_in_force) with camelCase, and highestBidPrice and
     * lastAskPrice travel under "highestBid" and "lowestAsk", so renaming a parameter does not
     * change what the receiver reads.
     */
    public static void openReviewOrderActivity(final Context ctx, String
            orderType, String transactionType, String symbol, int quantity, double
            stockPrice, String orderPrice, String
                                                       stockDescription, String stockPerformer,
                                               String stockPercentage,
                                               String stockImage, double limitPrice, String expiryDate, String expiryDateLocale,
                                               String todayDate, String time_in_force,
                                               String ricSymbolName, String appreciateID,
                                               String marketStatus, String ricSymbol,
                                               double amountDollar, boolean useQuantity, double stockPriceUsd, boolean isSellSelected, double highestBidPrice, double lastAskPrice, double orderPriceUsd, String streamingRic, String type, FeeList estimatedFee, boolean isDollarSelected, boolean continueWhereYouLeft,
                                               boolean... isPtp) {
        try {
            final Intent intent = new Intent(ctx, NewTradesReviewOrderActivity.class);
            intent.putExtra("order_type", orderType);
            intent.putExtra("transaction_type", transactionType);
            intent.putExtra("symbol", symbol);
            // quantity is an int extra while amountDollar and the prices are doubles; getIntExtra
            // is needed to read it back.
            intent.putExtra("quantity", quantity);
            intent.putExtra("stock_price", stockPrice);
            intent.putExtra("orderPrice", orderPrice);
            intent.putExtra("stockDescription", stockDescription);
            intent.putExtra("stockPerformer", stockPerformer);
            intent.putExtra("stockPercentage", stockPercentage);
            intent.putExtra("stockImage", stockImage);
            intent.putExtra("limitPrice", limitPrice);
            intent.putExtra("expiryDate", expiryDate);
            intent.putExtra("expiryDateLocale", expiryDateLocale);
            intent.putExtra("todayDate", todayDate);
            intent.putExtra("time_in_force", time_in_force);
            intent.putExtra("ricSymbolName", ricSymbolName);
            intent.putExtra("appreciateID", appreciateID);
            intent.putExtra("marketStatus", marketStatus);
            intent.putExtra("ricSymbol", ricSymbol);
            intent.putExtra("amountDollar", amountDollar);
            intent.putExtra("useQuantity", useQuantity);
            intent.putExtra("stockPriceUsd", stockPriceUsd);
            intent.putExtra("isSellSelected", isSellSelected);
            intent.putExtra("highestBid", highestBidPrice);
            intent.putExtra("lowestAsk", lastAskPrice);
            intent.putExtra("orderPriceUsd", orderPriceUsd);
            intent.putExtra("streamingRic", streamingRic);
            intent.putExtra("type", type);
            intent.putExtra("isDollarSelected", isDollarSelected);
            intent.putExtra("continueWhereYouLeft", continueWhereYouLeft);
            // The fee list goes in through a separate Bundle with putSerializable and putExtras
            // then merges it, so FeeList has to be Serializable; a null fee list is stored as a
            // null value under "estimatedFee".
            Bundle myBundle = new Bundle();
            myBundle.putSerializable("estimatedFee", estimatedFee);
            intent.putExtras(myBundle);
            intent.putExtra("isPtp", isPtp.length > 0 && isPtp[0]);
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Carries the same order data as openReviewOrderActivity but without the expiryDate,
     * expiryDateLocale, todayDate and time_in_force extras, and takes no useQuantity parameter.
     */
    public static void openSetTimeInForceActivity(final FragmentActivity ctx, String orderType, String transactionType, String symbol, int quantity, double stockPrice, String orderPrice, double orderPriceUsd, String stockDescription, String stockPerformer, String stockPercentage, String stockImage, double limitPrice, String ricSymbolName, String appreciateID, String marketStatus, String
            ricSymbol, double amountDollar, double stockPriceUsd, boolean isSellSelected, double
                                                          highestBidPrice, double lastAskPrice, String streamingRic, String type, FeeList
                                                          estimatedFee, boolean isDollarSelected, boolean continueWhereYouLeft, boolean... isPtp) {
        try {
            final Intent intent = new Intent(ctx, NewActivitySetTimeInForce.class);
            intent.putExtra("order_type", orderType);
            intent.putExtra("transaction_type", transactionType);
            intent.putExtra("symbol", symbol);
            intent.putExtra("quantity", quantity);
            intent.putExtra("stock_price", stockPrice);
            intent.putExtra("orderPrice", orderPrice);
            intent.putExtra("orderPriceUsd", orderPriceUsd);
            intent.putExtra("stockDescription", stockDescription);
            intent.putExtra("stockPerformer", stockPerformer);
            intent.putExtra("stockPercentage", stockPercentage);
            intent.putExtra("stockImage", stockImage);
            intent.putExtra("limitPrice", limitPrice);
            intent.putExtra("ricSymbolName", ricSymbolName);
            intent.putExtra("appreciateID", appreciateID);
            intent.putExtra("marketStatus", marketStatus);
            intent.putExtra("ricSymbol", ricSymbol);
            intent.putExtra("amountDollar", amountDollar);
            // Fixed to true regardless of amountDollar or isDollarSelected, so this screen
            // receives useQuantity = true on every call.
            intent.putExtra("useQuantity", true);
            intent.putExtra("stockPriceUsd", stockPriceUsd);
            intent.putExtra("isSellSelected", isSellSelected);
            intent.putExtra("highestBid", highestBidPrice);
            intent.putExtra("lowestAsk", lastAskPrice);
            intent.putExtra("streamingRic", streamingRic);
            intent.putExtra("type", type);
            intent.putExtra("isDollarSelected", isDollarSelected);
            intent.putExtra("continueWhereYouLeft", continueWhereYouLeft);
            Bundle myBundle = new Bundle();
            myBundle.putSerializable("estimatedFee", estimatedFee);
            intent.putExtras(myBundle);
            intent.putExtra("isPtp", isPtp.length > 0 && isPtp[0]);
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rejects any edit whose result would not match the pattern built from the two digit counts;
     * the character classes accept digits, commas, "$" and "₹".
     */
    public static final class DecimalInputFilter implements InputFilter {

        /**
         * Compiled once in the constructor and reused for every edit.
         */
        Pattern mPattern;

        /**
         * Both counts go into the quantifiers as given, since the filter checks the text after the
         * edit. Example: (5, 3) yields "{0,5}+" for the first character class and "{0,3}" after
         * the decimal point.
         */
        public DecimalInputFilter(int digitsBeforeZero, int digitsAfterZero) {
            try {
                String maxInputString = "{0," + digitsBeforeZero + "}+";

                String maxDecimalInput = "((\\.[0-9,$₹]{0," + digitsAfterZero + "})?)||(\\.)?";

                // With (5, 3): "12345.678" matches; "123456" fails because the possessive {0,5}+
                // stops after five characters and gives none back; "1.2345" fails with four
                // characters after the point. A negative count makes an invalid quantifier, so
                // compile throws and the error is printed.
                mPattern = Pattern.compile("[0-9,$₹]" + maxInputString + maxDecimalInput);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The match runs on the field text as it would be after this edit. A mismatch returns an empty
            // string, which drops the incoming characters; a match returns null, which keeps them
            // unchanged.
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
            // Typing "4" after "12.34" with (5, 3) builds "12.344", which matches, so null keeps
            // the keystroke; typing "5" next builds "12.3445", four places after the point, and ""
            // drops it.
            Matcher matcher = mPattern.matcher(result);
            if (!matcher.matches())
                return "";
            return null;
        }
    }


    /**
     * Fills an OrderSummary: securityType goes to setOrderType, symbol to setSymbolName and
     * ricSource to setInstrumentAppreciateId, and clearCashCreditReference and
     * resetScheduledOnCashCredit are called on every build.
     */
    public static OrderSummary createSimpleOrder(String type, String
            side, String securityType, String symbol, double quantity, double estimatedPrice,
                                                 String ricSource, double amount, boolean
                                                         useQuantity) {
        OrderSummary orderDetails = null;
        try {
            orderDetails = new OrderSummary();
            orderDetails.setProductType(type);
            orderDetails.setTransactionType(side);
            orderDetails.setOrderType(securityType);
            orderDetails.setSymbolName(symbol);
            orderDetails.setOrderQuantity(quantity);
            orderDetails.setOrderStockPrice(estimatedPrice);
            orderDetails.clearCashCreditReference();
            orderDetails.resetScheduledOnCashCredit();
            orderDetails.setInstrumentAppreciateId(ricSource);
            orderDetails.setOrderValue(amount);
            orderDetails.setUseQuantity(useQuantity);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure discards the partly filled summary and returns a new blank one, so callers
            // get a non-null object without the set fields.
            orderDetails = new OrderSummary();
        }
        return orderDetails;
    }

    /**
     * Order type is fixed to "limit"; securityType is stored via setSymbolName, symbol via
     * setInstrumentAppreciateId, the stopPrice argument via setLimitPrice, priceType via
     * setTimeInForce and validity via setExpiryDate.
     */
    public static OrderDetails createLimitOrder(String type, String side, String securityType, double quantity, double estimatedPrice, String symbol, double amount, boolean useQuantity, double stopPrice, String priceType, String validity) {
        OrderDetails orderDetails = null;
        try {
            orderDetails = new OrderDetails();
            orderDetails.setProductType(type);
            orderDetails.setTransactionType(side);
            orderDetails.setOrderType("limit");
            orderDetails.setSymbolName(securityType);
            orderDetails.setOrderQuantity(quantity);
            orderDetails.setOrderStockPrice(estimatedPrice);
            orderDetails.clearCashCreditReference();
            orderDetails.resetScheduledOnCashCredit();
            orderDetails.setInstrumentAppreciateId(symbol);
            orderDetails.setOrderValue(amount);
            orderDetails.setUseQuantity(useQuantity);
            orderDetails.setLimitPrice(stopPrice);
            orderDetails.setTimeInForce(priceType);
            orderDetails.setExpiryDate(validity);
        } catch (Exception e) {
            e.printStackTrace();
            // As in createSimpleOrder, any exception yields a blank OrderDetails rather than null.
            orderDetails = new OrderDetails();
        }
        return orderDetails;
    }


    /**
     * Same mapping as createLimitOrder except the order type "MIT" and stopPrice going to
     * setStopPrice, with no limit price set.
     */
    public static OrderDetails createMitOrder(String type, String side, String securityType, double quantity, double estimatedPrice, String symbol, double amount, boolean useQuantity, double stopPrice, String priceType, String validity) {
        OrderDetails orderDetails = null;
        try {
            orderDetails = new OrderDetails();
            orderDetails.setProductType(type);
            orderDetails.setTransactionType(side);
            orderDetails.setOrderType("MIT");
            orderDetails.setSymbolName(securityType);
            orderDetails.setOrderQuantity(quantity);
            orderDetails.setOrderStockPrice(estimatedPrice);
            orderDetails.clearCashCreditReference();
            orderDetails.resetScheduledOnCashCredit();
            orderDetails.setInstrumentAppreciateId(symbol);
            orderDetails.setOrderValue(amount);
            orderDetails.setUseQuantity(useQuantity);
            orderDetails.setStopPrice(stopPrice);
            orderDetails.setTimeInForce(priceType);
            orderDetails.setExpiryDate(validity);
        } catch (Exception e) {
            e.printStackTrace();
            orderDetails = new OrderDetails();
        }
        return orderDetails;
    }

    /**
     * Same as createMitOrder but with the order type string "stop".
     */
    public static OrderDetails createStopOrder(String type, String side, String
            securityType, double quantity, double estimatedPrice, String symbol, double
                                                       amount, boolean useQuantity, double stopPrice, String priceType, String validity) {
        OrderDetails orderDetails = null;
        try {
            orderDetails = new OrderDetails();
            orderDetails.setProductType(type);
            orderDetails.setTransactionType(side);
            orderDetails.setOrderType("stop");
            orderDetails.setSymbolName(securityType);
            orderDetails.setOrderQuantity(quantity);
            orderDetails.setOrderStockPrice(estimatedPrice);
            orderDetails.clearCashCreditReference();
            orderDetails.resetScheduledOnCashCredit();
            orderDetails.setInstrumentAppreciateId(symbol);
            orderDetails.setOrderValue(amount);
            orderDetails.setUseQuantity(useQuantity);
            orderDetails.setStopPrice(stopPrice);
            orderDetails.setTimeInForce(priceType);
            orderDetails.setExpiryDate(validity);
        } catch (Exception e) {
            e.printStackTrace();
            orderDetails = new OrderDetails();
        }
        return orderDetails;
    }

    /**
     * Takes the order type from the caller and sets no limit, stop, time-in-force or expiry;
     * join_social goes to setSocialShare and invite_object_id to setInviteId.
     */
    public static OrderDetails createTypedOrder(String type, String side, String
            orderType, String securityType, double quantity, double estimatedPrice, String symbol, double
                                                        amount, boolean useQuantity, boolean join_social, String invite_object_id) {
        OrderDetails orderDetails = null;
        try {
            orderDetails = new OrderDetails();
            orderDetails.setProductType(type);
            orderDetails.setTransactionType(side);
            orderDetails.setOrderType(orderType);
            orderDetails.setSymbolName(securityType);
            orderDetails.setOrderQuantity(quantity);
            orderDetails.setOrderStockPrice(estimatedPrice);
            orderDetails.clearCashCreditReference();
            orderDetails.resetScheduledOnCashCredit();
            orderDetails.setInstrumentAppreciateId(symbol);
            orderDetails.setOrderValue(amount);
            orderDetails.setUseQuantity(useQuantity);
            orderDetails.setSocialShare(join_social);
            orderDetails.setInviteId(invite_object_id);
        } catch (Exception e) {
            e.printStackTrace();
            orderDetails = new OrderDetails();
        }
        return orderDetails;
    }
}
