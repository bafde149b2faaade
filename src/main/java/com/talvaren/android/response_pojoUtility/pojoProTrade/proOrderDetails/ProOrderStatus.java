/*
 * Carries an order's status as parsed by Gson. getStatus and getStatusCode return the same fields
 * as getSystemText and getStatusOrder under other names. It is Serializable, so it can be passed
 * whole between components.
 */
package com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class ProOrderStatus implements Serializable {

    @SerializedName("display_text")
    private String displayText;

    @SerializedName("id")
    private String id;

    @SerializedName("status_message")
    private String statusMessage;

    /**
     * An int, so a missing status_order key leaves 0 rather than null.
     */
    @SerializedName("status_order")
    private int statusOrder;

    @SerializedName("system_text")
    private String systemText;

    @SerializedName("type")
    private String type;

    public final String getDisplayText() {
        return displayText;
    }

    public final String getId() {
        return id;
    }

    public final String getStatusMessage() {
        return statusMessage;
    }

    public final int getStatusOrder() {
        return statusOrder;
    }

    public final String getSystemText() {
        return systemText;
    }

    public final String getType() {
        return type;
    }

    public final String getStatus() {
        return systemText;
    }

    public final int getStatusCode() {
        return statusOrder;
    }
}
