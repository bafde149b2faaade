package com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * The "order_status" object of an order: its id, display name, key, numeric code and the source
 * (for example "USR") that set it.
 */
public final class OrderStatusInfo implements Serializable {

    @SerializedName("status_id")
    private String statusId;

    @SerializedName("status_name")
    private String statusName;

    @SerializedName("status_key")
    private String statusKey;

    @SerializedName("status_code")
    private int statusCode;

    @SerializedName("source")
    private String source;

    public final String getStatusId() {
        return statusId;
    }

    public final String getStatusName() {
        return statusName;
    }

    public final String getStatusKey() {
        return statusKey;
    }

    public final int getStatusCode() {
        return statusCode;
    }

    public final String getSource() {
        return source;
    }
}
