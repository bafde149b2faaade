/*
 * Gson fills the price and its currency from the price and currency keys. Only the price has a
 * getter, and it is returned as the unparsed string.
 */
package com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class PriceInfo implements Serializable {

    @SerializedName("price")
    private String mitPrice;

    @SerializedName("currency")
    private String currency;

    public final String getPrice() {
        return this.mitPrice;
    }
}
