/*
 * Wraps an order status reply. The status data is a nested class with public fields that callers
 * read directly, and its two int fields read 0 when their keys are missing. A missing status key
 * likewise reads as false.
 */
package com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails;

import com.google.gson.annotations.SerializedName;

public final class OrderStatusResponse {

    @SerializedName("data")
    private OrderStatusData data;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private boolean status;

    @SerializedName("type")
    private String type;

    public final class OrderStatusData {

        @SerializedName("id")
        public String id;

        @SerializedName("sort_key")
        public int sort_key;

        @SerializedName("display_text")
        public String display_text;

        @SerializedName("status_message")
        public String status_message;

        @SerializedName("status_order")
        public int status_order;

        @SerializedName("type")
        public String type;

        @SerializedName("system_text")
        public String system_text;
    }
}
