/*
 * Holds a stop price as text with its currency. getPrice delegates to getStopPrice, so both return
 * the same string.
 */
package app.promotion;

import com.google.gson.annotations.SerializedName;

public final class StopPriceObject {
    @SerializedName(value = "currency")
    private String currency;
    public final String getStopPrice() {
        return this.stopPrice;
    }
    @SerializedName(value = "stop_price")
    private String stopPrice;
    public final String getPrice() {
        return getStopPrice();
    }
}
