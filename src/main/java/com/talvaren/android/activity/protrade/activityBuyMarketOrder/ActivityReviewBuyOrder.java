package com.talvaren.android.activity.protrade.activityBuyMarketOrder;

import com.talvaren.android.activity.protrade.proFractionBuy.TradesReviewOrderActivity;

/**
 * Review step of the buy/sell order screen. ActivityBuyMarketOrder sends it the same extras
 * (order_type, transaction_type, symbol, quantity, stock_price, appreciateID, ricSymbol ...) that
 * the pro-trade review screen reads, so that screen is the one shown here.
 */
public class ActivityReviewBuyOrder extends TradesReviewOrderActivity {
}
