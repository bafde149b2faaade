/*
 * Pairs one date with the history entries listed under it. Either value is null when its key is
 * absent from the JSON.
 */
package com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class OrderHistoryGroup {

    @SerializedName("date")
    private String date;

    @SerializedName("orders")
    private List<OrderHistoryEntry> orders;

    public final String getDate() {
        return this.date;
    }

    public final List<OrderHistoryEntry> getOrders() {
        return this.orders;
    }
}
