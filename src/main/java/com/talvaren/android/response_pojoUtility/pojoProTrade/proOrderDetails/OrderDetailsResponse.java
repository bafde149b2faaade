/*
 * Wraps the order details reply: the order itself sits under data, next to a message and a status
 * flag. A missing status key reads as false, the same as an explicit false.
 */
package com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails;

import com.google.gson.annotations.SerializedName;

public final class OrderDetailsResponse {

    @SerializedName("data")
    private OrderDetails data;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private boolean status;

    @SerializedName("type")
    private String type;

    public final OrderDetails getData() {
        return data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final boolean getStatus() {
        return this.status;
    }
}
