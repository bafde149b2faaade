/*
 * Holds a requested amount as text with its currency; getRequestedAmount returns that text without
 * parsing it.
 */
package app.promotion;

import com.google.gson.annotations.SerializedName;

public final class RequestedAmount {
    public final String getRequestedAmount() {
        return this.requestedAmount;
    }
    @SerializedName(value = "currency")
    private String currency;
    @SerializedName(value = "requested_amount")
    private String requestedAmount;
}
