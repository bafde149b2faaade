/*
 * Holds a limit price as text with its currency. getPrice delegates to getLimitPrice, so both
 * always return the same string.
 */
package app.promotion;

import com.google.gson.annotations.SerializedName;

public final class LimitPriceObject {
    @SerializedName(value = "currency")
    private String currency;
    public final String getLimitPrice() {
        return this.limitPrice;
    }
    @SerializedName(value = "limit_price")
    private String limitPrice;
    public final String getPrice() {
        return getLimitPrice();
    }
}
