package com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails;

import java.io.Serializable;

import ri.c_2;

/**
 * Holds one status entry. Every field is a String or an int, so serializing it needs no other
 * Serializable types.
 */
public final class ProOrderStatus implements Serializable {

    @c_2("display_text")
    private String displayText;

    @c_2("id")
    private String id;

    @c_2("status_message")
    private String statusMessage;

    @c_2("status_order")
    private int statusOrder;

    @c_2("system_text")
    private String systemText;

    @c_2("type")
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
}
