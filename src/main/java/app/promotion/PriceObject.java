/*
 * Holds a price as text with its currency. The field is read from the price key, and getPrice
 * returns the same value as getMitPrice.
 */
package app.promotion;

import com.google.gson.annotations.SerializedName;

public final class PriceObject {
    @SerializedName(value = "currency")
    private String currency;
    public final String getMitPrice() {
        return this.mitPrice;
    }
    @SerializedName(value = "price")
    private String mitPrice;
    public final String getPrice() {
        return getMitPrice();
    }
}
