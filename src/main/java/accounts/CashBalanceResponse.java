package accounts;

import com.google.gson.annotations.SerializedName;

/**
 * Cash balance reply read by the order-placed screen: data carries one amount in US dollars,
 * which the screen converts to rupees. A missing amount reads 0.0.
 */
public final class CashBalanceResponse {

    @SerializedName("data")
    private CashBalance data;

    public final CashBalance getData() {
        return data;
    }

    public static final class CashBalance {

        @SerializedName("amount")
        private double amount;

        public final double getAmount() {
            return amount;
        }
    }
}
