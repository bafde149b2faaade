/*
 * Serializable pair of a currency and an amount, both kept as the strings sent in JSON, so any
 * arithmetic needs parsing first.
 */
package orders;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class Amount implements Serializable {
    @SerializedName("currency")
    private String currency;

    @SerializedName("amount")
    private String amount;

    public final String getAmount() {
        return amount;
    }

    public final String getCurrency() {
        return currency;
    }
}
