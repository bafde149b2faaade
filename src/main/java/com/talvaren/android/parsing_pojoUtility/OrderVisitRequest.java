/*
 * Reports an order id together with a visited flag. The flag is a primitive boolean, so it is sent
 * as false until markVisited sets it to true, and no method here sets it back.
 */
package com.talvaren.android.parsing_pojoUtility;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class OrderVisitRequest {

    @Expose
    @SerializedName("order_id")
    private String orderId;
    @Expose
    @SerializedName("visited")
    private boolean visited;

    public OrderVisitRequest() {
    }

    public void setOrderId(String value) {
        this.orderId = value;
    }

    public void markVisited() {
        this.visited = true;
    }
}
