/*
 * Represents one row in several trade and order lists; the constructor that runs decides the
 * viewType and so which fields carry data. The two stock-track constructors set
 * ViewTypeActivityStockTrack, the two all-transaction constructors set
 * ViewTypeProTradeAllTransaction, the two-string constructor sets ViewTypeOrderHistory, and the
 * six-string constructor sets ViewTypeOrderTransactionHistoryBYO. Fields outside the chosen set
 * keep their Java defaults, so readers should check getViewType before trusting a getter. Some
 * getters are aliases over one field. Values are set only at construction, because the class has
 * no setters.
 */
package com.talvaren.android.response_pojoUtility.pojoProTrade;

public final class TradeOrder {
    /**
     * Stock-track row without a percent; it matches the next constructor except that
     * stockPercentValue stays null.
     */
    public TradeOrder(
            String titleTrackProgress,
            String titleFractionOrProTrade,
            String transactionType,
            String sellValue,
            String sellBuyLabel,
            double sellPriceValue,
            String quantityBuySellLabel,
            double quantitySoldValue,
            double stockAmountValue,
            String tradeOrderId,
            String tradeTitle,
            double tradeCurrentPrice,
            String tradeOrderType,
            double tradeQuantity) {
        viewType = ViewTypeActivityStockTrack;
        this.titleTrackProgress = titleTrackProgress;
        this.titleFractionOrProTrade = titleFractionOrProTrade;
        this.transactionType = transactionType;
        this.sellValue = sellValue;
        this.sellBuyLabel = sellBuyLabel;
        this.sellPriceValue = sellPriceValue;
        this.quantityBuySellLabel = quantityBuySellLabel;
        this.quantitySoldValue = quantitySoldValue;
        this.stockAmountValue = stockAmountValue;
        this.tradeOrderId = tradeOrderId;
        this.tradeTitle = tradeTitle;
        this.tradeCurrentPrice = tradeCurrentPrice;
        this.tradeOrderType = tradeOrderType;
        this.tradeQuantity = tradeQuantity;
    }

    /**
     * Same as the previous constructor plus stockPercentValue, passed tenth, between
     * stockAmountValue and tradeOrderId.
     */
    public TradeOrder(
            String titleTrackProgress,
            String titleFractionOrProTrade,
            String transactionType,
            String sellValue,
            String sellBuyLabel,
            double sellPriceValue,
            String quantityBuySellLabel,
            double quantitySoldValue,
            double stockAmountValue,
            String stockPercentValue,
            String tradeOrderId,
            String tradeTitle,
            double tradeCurrentPrice,
            String tradeOrderType,
            double tradeQuantity) {
        viewType = ViewTypeActivityStockTrack;
        this.titleTrackProgress = titleTrackProgress;
        this.titleFractionOrProTrade = titleFractionOrProTrade;
        this.transactionType = transactionType;
        this.sellValue = sellValue;
        this.sellBuyLabel = sellBuyLabel;
        this.sellPriceValue = sellPriceValue;
        this.quantityBuySellLabel = quantityBuySellLabel;
        this.quantitySoldValue = quantitySoldValue;
        this.stockAmountValue = stockAmountValue;
        this.stockPercentValue = stockPercentValue;
        this.tradeOrderId = tradeOrderId;
        this.tradeTitle = tradeTitle;
        this.tradeCurrentPrice = tradeCurrentPrice;
        this.tradeOrderType = tradeOrderType;
        this.tradeQuantity = tradeQuantity;
    }

    /**
     * All-transaction row (view type 7): order status text and int code, amount, average price,
     * trigger type, symbol, PreviousSymbol and groupDate. filledCount stays null and screenType
     * keeps its "" default.
     */
    public TradeOrder(
            String tradeOrderStatus,
            String tradeOrderId,
            String tradeTitle,
            double tradeCurrentPrice,
            String tradeOrderType,
            double tradeQuantity,
            double orderAmount,
            double averagePrice,
            int orderStatus,
            String orderTriggerType,
            String symbol,
            String previousSymbol,
            String groupDate) {

        viewType = ViewTypeProTradeAllTransaction;
        this.tradeOrderStatus = tradeOrderStatus;
        this.tradeOrderId = tradeOrderId;
        this.tradeTitle = tradeTitle;
        this.tradeCurrentPrice = tradeCurrentPrice;
        this.tradeOrderType = tradeOrderType;
        this.tradeQuantity = tradeQuantity;
        this.orderAmount = orderAmount;
        this.averagePrice = averagePrice;
        this.orderStatus = orderStatus;
        this.orderTriggerType = orderTriggerType;
        this.symbol = symbol;
        // Stored in the capitalised field PreviousSymbol and read back by getPreviousSymbol.
        PreviousSymbol = previousSymbol;
        this.groupDate = groupDate;
    }

    /**
     * Order-history row (view type 4) that carries only a description and a time string; every
     * other field keeps its default.
     */
    public TradeOrder(
            String orderDesc,
            String time) {

        viewType = ViewTypeOrderHistory;
        this.orderDesc = orderDesc;
        this.time = time;
    }

    /**
     * Byo transaction-history row (view type 8); all six values are strings, so amounts and dates
     * stay unparsed, unlike the double amounts of the other row kinds.
     */
    public TradeOrder(
            String byoOrderTransactionType,
            String byoOrderDateTime,
            String byoOrderAmount,
            String byoParentOrderId,
            String byoOrderStatus,
            String byoProductType) {

        viewType = ViewTypeOrderTransactionHistoryBYO;
        this.byoOrderTransactionType = byoOrderTransactionType;
        this.byoOrderDateTime = byoOrderDateTime;
        this.byoOrderAmount = byoOrderAmount;
        this.byoParentOrderId = byoParentOrderId;
        this.byoOrderStatus = byoOrderStatus;
        this.byoProductType = byoProductType;
    }


    /**
     * Same as the thirteen-argument all-transaction constructor plus filledCount. It also sets
     * screenType to "ActivityPro", so getScreenType tells rows built here apart from rows built by
     * that overload, which keep the "" default.
     */
    public TradeOrder(
            String tradeOrderStatus,
            String tradeOrderId,
            String tradeTitle,
            double tradeCurrentPrice,
            String tradeOrderType,
            double tradeQuantity,
            double orderAmount,
            double averagePrice,
            int orderStatus,
            String orderTriggerType,
            String symbol,
            String previousSymbol,
            String groupDate,
            String filledCount) {

        viewType = ViewTypeProTradeAllTransaction;
        this.tradeOrderStatus = tradeOrderStatus;
        this.tradeOrderId = tradeOrderId;
        this.tradeTitle = tradeTitle;
        this.tradeCurrentPrice = tradeCurrentPrice;
        this.tradeOrderType = tradeOrderType;
        this.tradeQuantity = tradeQuantity;
        this.orderAmount = orderAmount;
        this.averagePrice = averagePrice;
        this.orderStatus = orderStatus;
        this.orderTriggerType = orderTriggerType;
        this.symbol = symbol;
        PreviousSymbol = previousSymbol;
        this.groupDate = groupDate;
        this.filledCount = filledCount;
        screenType = "ActivityPro";
    }

    /**
     * getAmount returns the same value; it is 0.0 for rows not built by a stock-track constructor.
     */
    public final double getStockAmountValue() {
        return stockAmountValue;
    }

    /**
     * True when the order's status text is "Partially Filled", the same test the transaction rows
     * make on getTradeOrderStatus.
     */
    public final boolean isPartiallyFilled() {
        // equalsIgnoreCase called on the literal handles a null argument, so rows without a status
        // (any kind other than all-transaction) return false; "partially filled" in any letter
        // case also matches.
        return "Partially Filled".equalsIgnoreCase(tradeOrderStatus);
    }

    /**
     * Null unless the fifteen-argument stock-track constructor supplied it.
     */
    public final String getStockPercentValue() {
        return stockPercentValue;
    }

    /**
     * Set only by the all-transaction constructors; getDisplaySymbol returns the same value.
     */
    public final String getSymbol() {
        return symbol;
    }

    public final String getTime() {
        return time;
    }

    public final String getTitleFractionOrProTrade() {
        return titleFractionOrProTrade;
    }

    public final String getTitleTrackProgress() {
        return titleTrackProgress;
    }

    public final double getTradeCurrentPrice() {
        return tradeCurrentPrice;
    }

    public final String getTradeOrderId() {
        return tradeOrderId;
    }

    public final String getTradeOrderStatus() {
        return tradeOrderStatus;
    }

    public final String getTradeOrderType() {
        return tradeOrderType;
    }

    public final double getTradeQuantity() {
        return tradeQuantity;
    }

    public final String getTradeTitle() {
        return tradeTitle;
    }

    public final String getTransactionType() {
        return transactionType;
    }

    public final double getTriggerPrice() {
        return triggerPrice;
    }

    /**
     * Returns 0, 4, 7 or 8, depending on which constructor built the row; callers can branch on it
     * to know which getters are filled.
     */
    public final int getViewType() {
        return viewType;
    }

    public final boolean getUseQuantity() {
        return useQuantity;
    }

    public final double getAveragePrice() {
        return averagePrice;
    }

    public final String getByoOrderAmount() {
        return byoOrderAmount;
    }

    public final String getByoOrderDateTime() {
        return byoOrderDateTime;
    }

    public final String getByoOrderStatus() {
        return byoOrderStatus;
    }

    public final String getByoOrderTransactionType() {
        return byoOrderTransactionType;
    }

    public final String getByoParentOrderId() {
        return byoParentOrderId;
    }

    public final String getByoProductType() {
        return byoProductType;
    }

    /**
     * Filled-count text from the fourteen-argument all-transaction constructor; null for every
     * other row.
     */
    public final String getFilledCount() {
        return filledCount;
    }

    /**
     * getDate and getTradeDate return this same groupDate, which only the all-transaction
     * constructors set.
     */
    public final String getGroupDate() {
        return groupDate;
    }

    public final String getDate() {
        return groupDate;
    }

    public final String getTradeDate() {
        return groupDate;
    }

    public final String getInvestmentType() {
        return investmentType;
    }

    public final double getOrderAmount() {
        return orderAmount;
    }

    public final String getOrderDesc() {
        return orderDesc;
    }

    public final String getOrderTriggerType() {
        return orderTriggerType;
    }

    public final double getPortfolioCashBackAmount() {
        return portfolioCashBackAmount;
    }

    public final String getPortfolioCashBackId() {
        return portfolioCashBackId;
    }

    public final String getPortfolioCashBackTime() {
        return portfolioCashBackTime;
    }

    public final String getPortfolioCashFromBank() {
        return portfolioCashFromBank;
    }

    public final String getPortfolioCashType() {
        return portfolioCashType;
    }

    public final String getPreviousSymbol() {
        return PreviousSymbol;
    }

    public final String getQuantityBuySellLabel() {
        return quantityBuySellLabel;
    }

    public final double getQuantitySoldValue() {
        return quantitySoldValue;
    }

    public final double getRequestedCount() {
        return requestedCount;
    }

    /**
     * An empty string by default and "ActivityPro" only from the fourteen-argument all-transaction
     * constructor, so it is never null.
     */
    public final String getScreenType() {
        return screenType;
    }

    public final String getSellBuyLabel() {
        return sellBuyLabel;
    }

    public final double getSellPriceValue() {
        return sellPriceValue;
    }

    public final String getSellValue() {
        return sellValue;
    }

    /**
     * Distinct ints that name row kinds; viewType always holds 0, 4, 7 or 8 because those are the
     * only values the constructors assign.
     */
    public static final int ViewTypeActivityStockTrack = 0;
    public static final int ViewTypeOpenTradesTrackPro = 1;
    public static final int ViewTypeCash = 2;
    public static final int ViewTypeCashOther = 3;
    public static final int ViewTypeOrderHistory = 4;
    public static final int ViewTypeTransactionHistory = 5;
    public static final int ViewTypeOpenTradeFraction = 6;
    public static final int ViewTypeProTradeAllTransaction = 7;
    public static final int ViewTypeOrderTransactionHistoryBYO = 8;

    /**
     * Numeric values held as doubles, 0.0 unless the constructor that built the row sets them.
     */
    private double stockAmountValue, sellPriceValue, quantitySoldValue,tradeCurrentPrice,requestedCount,tradeQuantity,orderAmount,averagePrice,triggerPrice,portfolioCashBackAmount;
    /**
     * orderStatus is an int code, stored as given by the all-transaction constructors, next to the
     * text tradeOrderStatus.
     */
    private int orderStatus, viewType;
    /**
     * Text values that stay null unless the building constructor sets them; which ones are set
     * depends on the row kind.
     */
    private String tradeOrderStatus, tradeOrderId, symbol, time, titleFractionOrProTrade, titleTrackProgress, transactionType, sellValue, sellBuyLabel, quantityBuySellLabel, stockPercentValue,
            tradeTitle, tradeOrderType, PreviousSymbol, groupDate, filledCount, orderDesc, orderTriggerType,byoOrderAmount,byoOrderStatus,byoOrderDateTime,byoOrderTransactionType,byoParentOrderId,byoProductType,portfolioCashBackTime,portfolioCashBackId,portfolioCashType,portfolioCashFromBank;
    private boolean useQuantity;
    /**
     * Only screenType gets the "" initialiser here; investmentType starts as null.
     */
    private String investmentType, screenType = "";

    /**
     * Alias of getSymbol, filled only for all-transaction rows.
     */
    public final String getDisplaySymbol() {
        return symbol;
    }

    /**
     * Alias of getStockAmountValue, set only by the stock-track constructors.
     */
    public final double getAmount() {
        return stockAmountValue;
    }
}
