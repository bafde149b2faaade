/*
 * Pairs an amount with its currency, both kept as strings exactly as received.
 */
package app.order.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class MoneyAmount {

    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("currency")
    private String currency;

}
