/*
 * Gson fills the limit price and its currency from the limit_price and currency keys. Only the
 * price has a getter, and it comes back as the string sent, unparsed.
 */
package com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class LimitPriceInfo implements Serializable {

    @SerializedName("limit_price")
    private String limitPrice;

    @SerializedName("currency")
    private String currency;

    public final String getLimitPrice() {
        return this.limitPrice;
    }
}
