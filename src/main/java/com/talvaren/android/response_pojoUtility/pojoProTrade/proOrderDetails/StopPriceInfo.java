package com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails;

import java.io.Serializable;

import ri.c_2;

/**
 * Only the stop price has a getter; currency is held but never read here.
 */
public final class StopPriceInfo implements Serializable {

    @c_2("currency")
    private String currency;

    @c_2("stop_price")
    private String stopPrice;

    public final String getStopPrice() {
        return stopPrice;
    }
}
