/*
 * Holds a stop price and its currency from JSON; the price stays a string, and only it has a
 * getter.
 */
package com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class StopPriceInfo implements Serializable {

    @SerializedName("currency")
    private String currency;

    @SerializedName("stop_price")
    private String stopPrice;

    public final String getStopPrice() {
        return stopPrice;
    }
}
