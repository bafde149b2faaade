/*
 * Holds one entry of an order's history, read by Gson from the keys named in @SerializedName, and
 * sits in the orders list of an OrderHistoryGroup. Several getters read the same field:
 * getTimestamp, getDateTime and getTime all return timestamp, getDisplayText and getTitle return
 * displayText, and getStatusOrder and getStatusCode return statusOrder. getStatus returns
 * systemText, not statusMessage.
 */
package com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails;

import com.google.gson.annotations.SerializedName;

public final class OrderHistoryEntry {

    @SerializedName("description")
    private String description;

    @SerializedName("master_status_id")
    private String masterStatusId;

    @SerializedName("dw_order_id")
    private String dwOrderId;

    @SerializedName("order_id")
    private String orderId;

    /**
     * A primitive int, so an entry without status_order reads as 0.
     */
    @SerializedName("status_order")
    private int statusOrder;

    @SerializedName("timestamp")
    private String timestamp;

    @SerializedName("group_date")
    private String groupDate;

    @SerializedName("status_message")
    private String statusMessage;

    @SerializedName("system_text")
    private String systemText;

    @SerializedName("type")
    private String type;

    @SerializedName("display_text")
    private String displayText;

    public final String getDisplayText() {
        return this.displayText;
    }

    public final String getStatusMessage() {
        return this.statusMessage;
    }

    public final int getStatusOrder() {
        return this.statusOrder;
    }

    public final String getSystemText() {
        return this.systemText;
    }

    public final String getTimestamp() {
        return this.timestamp;
    }

    public final String getType() {
        return this.type;
    }

    public String getDateTime() {
        return timestamp;
    }

    public String getStatus() {
        return systemText;
    }

    public final String getDescription() {
        return description;
    }

    @SerializedName("source")
    private String source;

    public final String getSource() {
        return source;
    }

    public final int getStatusCode() {
        return statusOrder;
    }

    public final String getTitle() {
        return displayText;
    }

    public final String getTime() {
        return timestamp;
    }
}
