/*
 * Wraps a single order id so Gson writes it as {"order_id": ...}; with default settings an unset
 * id is left out.
 */
package com.talvaren.android.parsing_pojoUtility;

import com.google.gson.annotations.SerializedName;

public final class OrderIdRequest {

    @SerializedName("order_id")
    private String orderId;

    public OrderIdRequest() {
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
