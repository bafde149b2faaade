/*
 * Execution price of an order in two string forms: the price in its own currency and an INR
 * figure. OrderDetails reads it from executed_at_price_object.
 */
package orders;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class ExecutedPrice implements Serializable {

    @SerializedName("executed_at_price")
    private String executedAtPrice;

    @SerializedName("currency")
    private String currency;

    @SerializedName("executed_at_price_inr")
    private String executedAtPriceInr;

    public final String getExecutedAtPrice() {
        return executedAtPrice;
    }

    public final String getExecutedAtPriceInr() {
        return executedAtPriceInr;
    }
}
