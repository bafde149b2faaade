/*
 * Mirrors the data object of an order details response: Gson fills each field from the JSON key
 * named in its @SerializedName annotation, matching by key and not by where the field is declared,
 * so the fields placed after the first getters are filled the same way. Nested objects map onto
 * the sibling classes, such as PriceInfo, LimitPriceInfo, OrderFees and OrderHistoryGroup, and
 * onto the nested classes at the end. Most amounts, counts and rates arrive as strings and are
 * returned unparsed. A key absent from the JSON leaves its field null, and every getter passes the
 * field through unchanged.
 */
package com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import orders.Amount;
import orders.ExecutedPrice;
import orders.Instrument;
import orders.SettledAmount;
import orders.UpiTransaction;
import app.promotion.RequestedAmount;

public final class OrderDetails {

    @SerializedName("order_id")
    private String orderId;

    @SerializedName("appreciate_id")
    private String appreciateId;

    @SerializedName("company")
    private String company;

    @SerializedName("image")
    private String stockImage;

    @SerializedName("symbol")
    private String symbol;

    @SerializedName("ric")
    private String ricSymbol;

    @SerializedName("requested_amount_object")
    private RequestedAmount requestedAmountObject;

    @SerializedName("instrument")
    private Instrument instrument;

    @SerializedName("portfolio")
    private List<PortfolioItem> portfolioItemOrderDetail;

    @SerializedName("tag_info")
    private TagInfo tagInfo;

    @SerializedName("order_type")
    private String orderType;

    @SerializedName("order_number")
    private String orderNumber;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("time_in_force")
    private String timeInForce;

    @SerializedName("supported_ric_list")
    private List<String> supportedRicList;

    @SerializedName("acquirer_symbol")
    private String acquirerSymbol;

    @SerializedName("acquirer_company")
    private String acquirerCompany;

    @SerializedName("acquiree_symbol")
    private String acquireeSymbol;

    @SerializedName("acquiree_company")
    private String acquireeCompany;

    @SerializedName("previous_symbol")
    private String previousSymbol;

    @SerializedName("previous_quantity")
    private String previousQuantity;

    @SerializedName("goal_id")
    private String goalId;

    @SerializedName("goal_name")
    private String goal_name;

    /**
     * goal_category and goal_category_name land in two fields with near-identical names:
     * getGoalCategoryCode returns goal_Category, read from goal_category, and getGoalCategory
     * returns goalCategory, read from goal_category_name. Swapping the two getters would swap the
     * values callers see.
     */
    @SerializedName("goal_category")
    private String goal_Category;

    @SerializedName("goal_category_name")
    private String goalCategory;

    /**
     * Both counts stay strings, so comparing them as text gives the wrong order, for example "3"
     * sorts after "10"; parse them before any arithmetic or comparison.
     */
    @SerializedName("filled_count")
    private String filledCount;

    @SerializedName("requested_count")
    private String requestedCount;

    @SerializedName("expiry")
    private String expiry;

    @SerializedName("order_status")
    private OrderStatusInfo orderStatus;

    @SerializedName("transaction_type")
    private String transactionType;

    /**
     * The JSON key is plain "price"; getPrice returns this string, and getPriceObject returns the
     * object read from price_object.
     */
    @SerializedName("price")
    private String mitPrice;

    @SerializedName("price_object")
    private PriceInfo mitPriceObject;

    @SerializedName("stock_price")
    private String stockPrice;

    /**
     * The limit, stop and plain price each come twice, as a bare string and as an object under the
     * matching _object key. Gson fills each one on its own, so either form can be null while the
     * other is set.
     */
    @SerializedName("limit_price")
    private String limitPrice;

    @SerializedName("limit_price_object")
    private LimitPriceInfo limitPriceObject;

    @SerializedName("stop_price")
    private String stopPrice;

    @SerializedName("stop_price_object")
    private StopPriceInfo stopPriceObject;

    @SerializedName("remittance_object")
    private ProOrderSummary remittanceObject;

    @SerializedName("status_details")
    private ProOrderStatus statusDetails;

    @SerializedName("status_message")
    private String statusMessage;

    @SerializedName("deposit_amount")
    private String deposit_amount;

    @SerializedName("exchange_order_number")
    private String exchangeOrderNumber;

    @SerializedName("executed_at_price")
    private String executedAtPrice;

    @SerializedName("executed_at_price_object")
    private ExecutedPrice executedAtPriceObject;

    @SerializedName("amount_object")
    private Amount amountObject;

    /**
     * The applied and estimated fees share the OrderFees shape; on either, getFeeDetails gives the
     * first fee or null.
     */
    @SerializedName("applied_fee")
    private OrderFees appliedFee;

    @SerializedName("estimated_fee")
    private OrderFees estimatedFee;

    @SerializedName("instrument_status")
    private String instrumentStatus;

    @SerializedName("payment_type")
    private String payment_type;

    @SerializedName("invite_id")
    private String invite_id;

    @SerializedName("net_exch_rate")
    private String netExchRate;

    @SerializedName("card_rate_usd_to_inr")
    private String cardRateUsdToInr;

    @SerializedName("amount_per_share")
    private String amountPerShare;

    @SerializedName("order_sub_type")
    private String orderSubType;

    @SerializedName("cash_transfer_fee")
    private String cashTransferFee;

    @SerializedName("upi_component")
    private UpiTransaction upiComponent;

    @SerializedName("comment")
    private String comment;

    @SerializedName("conversion_rate_usd_to_inr")
    private String conversionRateUsdToInr;

    @SerializedName("estimated_deposit_date")
    private String estimatedDepositDate;

    @SerializedName("fx")
    private String fx;

    @SerializedName("final_settled_amount")
    private String finalSettledAmount;

    @SerializedName("final_settled_amount_object")
    private SettledAmount finalSettledAmountObject;

    @SerializedName("final_settled_count")
    private String finalSettledCount;

    @SerializedName("instrument_appreciate_id")
    private String instrumentAppreciateId;

    /**
     * The history is nested two levels deep: each group carries a date and its own list of
     * entries, so reaching every entry takes a loop over the groups and then over each group's
     * getOrders().
     */
    @SerializedName("order_history")
    private List<OrderHistoryGroup> orderHistory;

    @SerializedName("payment_schedule_id")
    private String paymentScheduleId;

    @SerializedName("ratio")
    private String ratio;

    @SerializedName("public_tags")
    private ArrayList<String> public_tags;

    @SerializedName("version")
    private String version;

    public final String getGoalCategoryCode() {
        return this.goal_Category;
    }

    public final String getGoalName() {
        return this.goal_name;
    }

    public final Instrument getInstrument() {
        return this.instrument;
    }

    public final String getInstrumentStatus() {
        return this.instrumentStatus;
    }

    public final String getLimitPrice() {
        return this.limitPrice;
    }

    public final LimitPriceInfo getLimitPriceObject() {
        return this.limitPriceObject;
    }

    public final String getPrice() {
        return this.mitPrice;
    }

    public final PriceInfo getPriceObject() {
        return this.mitPriceObject;
    }

    public final String getNetExchRate() {
        return this.netExchRate;
    }

    public final List<OrderHistoryGroup> getOrderHistory() {
        return this.orderHistory;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final String getOrderNumber() {
        return this.orderNumber;
    }

    public final String getOrderSubType() {
        return this.orderSubType;
    }

    public final String getOrderType() {
        return this.orderType;
    }

    public final OrderStatusInfo getOrderStatus() {
        return this.orderStatus;
    }

    public final String getPaymentScheduleId() {
        return this.paymentScheduleId;
    }

    public final String getPaymentType() {
        return this.payment_type;
    }

    /**
     * Returns the list read from the portfolio key: null when the key is absent, and an empty list
     * when the JSON array is empty.
     */
    public final List<PortfolioItem> getPortfolioItems() {
        return this.portfolioItemOrderDetail;
    }

    public final String getPreviousQuantity() {
        return this.previousQuantity;
    }

    public final String getPreviousSymbol() {
        return this.previousSymbol;
    }

    public final String getRatio() {
        return this.ratio;
    }

    public final ProOrderSummary getRemittanceObject() {
        return this.remittanceObject;
    }

    public final RequestedAmount getRequestedAmountObject() {
        return this.requestedAmountObject;
    }

    public final String getRequestedCount() {
        return this.requestedCount;
    }

    public final String getRicSymbol() {
        return this.ricSymbol;
    }

    public final ProOrderStatus getStatusDetails() {
        return this.statusDetails;
    }

    public final String getStatusMessage() {
        return this.statusMessage;
    }

    public final String getAcquireeCompany() {
        return this.acquireeCompany;
    }

    public final String getStockImage() {
        return this.stockImage;
    }

    public final String getAcquireeSymbol() {
        return this.acquireeSymbol;
    }

    public final String getStopPrice() {
        return this.stopPrice;
    }

    public final String getAcquirerCompany() {
        return this.acquirerCompany;
    }

    public final StopPriceInfo getStopPriceObject() {
        return this.stopPriceObject;
    }

    public final String getAcquirerSymbol() {
        return this.acquirerSymbol;
    }

    public final List<String> getSupportedRicList() {
        return this.supportedRicList;
    }

    public final Amount getAmountObject() {
        return this.amountObject;
    }

    public final String getSymbol() {
        return this.symbol;
    }

    public final OrderFees getAppliedFee() {
        return this.appliedFee;
    }

    public final TagInfo getTagInfo() {
        return this.tagInfo;
    }

    public final String getAppreciateId() {
        return this.appreciateId;
    }

    public final String getTimeInForce() {
        return this.timeInForce;
    }

    public final String getCardRateUsdToInr() {
        return this.cardRateUsdToInr;
    }

    public final String getTransactionType() {
        return this.transactionType;
    }

    public final String getCashTransferFee() {
        return this.cashTransferFee;
    }

    public final UpiTransaction getUpiComponent() {
        return this.upiComponent;
    }

    public final String getComment() {
        return this.comment;
    }

    public final String getVersion() {
        return this.version;
    }

    public final String getCompany() {
        return this.company;
    }

    public final String getConversionRateUsdToInr() {
        return this.conversionRateUsdToInr;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final String getDepositAmount() {
        return this.deposit_amount;
    }

    public final String getEstimatedDepositDate() {
        return this.estimatedDepositDate;
    }

    public final OrderFees getEstimatedFee() {
        return this.estimatedFee;
    }

    public final String getExchangeOrderNumber() {
        return this.exchangeOrderNumber;
    }

    public final String getExecutedAtPrice() {
        return this.executedAtPrice;
    }

    public final ExecutedPrice getExecutedAtPriceObject() {
        return this.executedAtPriceObject;
    }

    public final String getExpiry() {
        return this.expiry;
    }

    public final String getFilledCount() {
        return this.filledCount;
    }

    public final String getFinalSettledAmount() {
        return this.finalSettledAmount;
    }

    public final SettledAmount getFinalSettledAmountObject() {
        return this.finalSettledAmountObject;
    }

    public final String getFinalSettledCount() {
        return this.finalSettledCount;
    }

    public final String getGoalCategory() {
        return this.goalCategory;
    }

    public final String getGoalId() {
        return this.goalId;
    }

    /**
     * From the performer and the performance, only the name and the value can be read, through
     * NameInfo.getName and ValueInfo.getValue.
     */
    @SerializedName("performer")
    private NameInfo performer;

    @SerializedName("performance")
    private ValueInfo performance;

    @SerializedName("display_quantity")
    private String displayQuantity;

    @SerializedName("quantity_sold_value")
    private String quantitySoldValue;

    @SerializedName("investment_type")
    private String investmentType;

    @SerializedName("price_mode")
    private String priceMode;

    @SerializedName("partial_quantity")
    private String partialQuantity;

    @SerializedName("trade_title")
    private String tradeTitle;

    @SerializedName("byo_order_status")
    private String byoOrderStatus;

    @SerializedName("byo_order_date_time")
    private String byoOrderDateTime;

    @SerializedName("byo_order_amount")
    private String byoOrderAmount;

    @SerializedName("order_value")
    private String orderValue;

    @SerializedName("total_charges")
    private String totalCharges;

    @SerializedName("withdrawal_amount")
    private ValueInfo withdrawalAmount;

    /**
     * Declared as Object, so Gson builds whatever shape the JSON has: a map for an object, a list
     * for an array, a Double for any number, and otherwise a String or a Boolean. Callers must
     * check the runtime type before casting.
     */
    @SerializedName("withdrawal_details")
    private Object withdrawalDetails;

    public final NameInfo getPerformer() {
        return performer;
    }

    public final ValueInfo getPerformance() {
        return performance;
    }

    public final String getDisplayQuantity() {
        return displayQuantity;
    }

    public final String getQuantitySoldValue() {
        return quantitySoldValue;
    }

    public final String getInvestmentType() {
        return investmentType;
    }

    public final String getPriceMode() {
        return priceMode;
    }

    public final String getPartialQuantity() {
        return partialQuantity;
    }

    public final String getTradeTitle() {
        return tradeTitle;
    }

    public final String getByoOrderStatus() {
        return byoOrderStatus;
    }

    public final String getByoOrderDateTime() {
        return byoOrderDateTime;
    }

    public final String getByoOrderAmount() {
        return byoOrderAmount;
    }

    public final String getOrderValue() {
        return orderValue;
    }

    public final String getTotalCharges() {
        return totalCharges;
    }

    public final ValueInfo getWithdrawalAmount() {
        return withdrawalAmount;
    }

    public final Object getWithdrawalDetails() {
        return withdrawalDetails;
    }

    @SerializedName("transaction_id")
    private String transactionId;

    public final String getTransactionId() {
        return transactionId;
    }

    /** A named object, such as the performer, whose "name" key is the only one read. */
    public static final class NameInfo {

        @SerializedName("name")
        private String name;

        public final String getName() {
            return name;
        }
    }

    /** A value with its currency; the value stays a string. */
    public static final class ValueInfo {

        @SerializedName("value")
        private String value;

        @SerializedName("currency")
        private String currency;

        public final String getValue() {
            return value;
        }
    }

    /**
     * Unlike the rest of the response, its keys are capitalized ("Description", "Mnemonic").
     * getTagDescription and getDescription both return the same field.
     */
    public final class TagInfo {

        @SerializedName("Description")
        private String tagDescription;

        @SerializedName("Mnemonic")
        private String mnemonic;

        public final String getTagDescription() {
            return this.tagDescription;
        }

        public final String getDescription() {
            return this.tagDescription;
        }
    }

    /**
     * Reached through a portfolio entry's company_info key. It repeats the ric, appreciate_id,
     * company, image and tag_info keys that also appear at the top level of OrderDetails, here for
     * one portfolio entry.
     */
    public final class CompanyInfo {

        @SerializedName("ric")
        private String ric;

        @SerializedName("appreciate_id")
        private String appreciateId;

        @SerializedName("company")
        private String company;

        @SerializedName("image")
        private String image;

        @SerializedName("tag_info")
        private TagInfo tagInfo;
    }

    /**
     * One element of the portfolio array. Its amount and quantity stay the strings sent, and the
     * instrument id links the entry to an instrument.
     */
    public static final class PortfolioItem {

        @SerializedName("symbol")
        private String symbol;

        @SerializedName("amount")
        private String amount;

        @SerializedName("company_info")
        private CompanyInfo companyInfo;

        @SerializedName("composition")
        private String composition;

        @SerializedName("instrument_appreciate_id")
        private String instrumentAppreciateId;

        @SerializedName("quantity")
        private String quantity;

        @SerializedName("quotes_data")
        private QuotesData quotesData;

        public final String getAmount() {
            return this.amount;
        }

        public final String getInstrumentAppreciateId() {
            return this.instrumentAppreciateId;
        }

        public final String getQuantity() {
            return this.quantity;
        }

        public final String getSymbol() {
            return this.symbol;
        }
    }

    /**
     * Maps the CF_BID and CF_CLOSE keys under quotes_data onto two classes with identical fields.
     */
    public static final class QuotesData {

        @SerializedName("CF_BID")
        private BidQuoteValue cfbid;

        @SerializedName("CF_CLOSE")
        private CloseQuoteValue cfclose;
    }

    public static final class BidQuoteValue {

        @SerializedName("Multiplier")
        private String multiplier;

        /**
         * The "Double" key fills a primitive double, so a quote without that key reads as 0.0
         * rather than null and looks the same as a real zero.
         */
        @SerializedName("Double")
        private double doubleValue;

        @SerializedName("DataType")
        private String dataType;

        @SerializedName("Unit")
        private String unit;

        @SerializedName("Name")
        private String name;
    }

    public static final class CloseQuoteValue {

        @SerializedName("Multiplier")
        private String multiplier;

        /**
         * Like the bid value, a missing "Double" key leaves 0.0 here.
         */
        @SerializedName("Double")
        private double doubleValue;

        @SerializedName("DataType")
        private String dataType;

        @SerializedName("Unit")
        private String unit;

        @SerializedName("Name")
        private String name;
    }
}
