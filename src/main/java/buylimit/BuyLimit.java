/*
 * Gson model of a buy counter: the buys left until the fifth, the number of buys made so far, and
 * whether a fifth buy is pending.
 */
package buylimit;

import com.google.gson.annotations.SerializedName;

public final class BuyLimit {
    @SerializedName("buys_until_5")
    private int buysUntil5;

    @SerializedName("buy_transaction_count")
    private int buyTransactionCount;

    @SerializedName("is_5th_buy_transaction_pending")
    private boolean is5thBuyTransactionPending;

    public final int getBuysUntil5() {
        return buysUntil5;
    }

    public final boolean getIs5thBuyTransactionPending() {
        return is5thBuyTransactionPending;
    }
}
