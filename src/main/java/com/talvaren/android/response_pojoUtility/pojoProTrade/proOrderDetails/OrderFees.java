/*
 * Groups an order's individual fees with a total-fee display field, both filled by Gson from the
 * fees and total_fee keys.
 */
package com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class OrderFees {

    @SerializedName("fees")
    private List<OrderFee> fees;

    @SerializedName("total_fee")
    private OrderDisplayField totalFee;

    public final List<OrderFee> getFees() {
        return this.fees;
    }

    public final OrderDisplayField getTotalFee() {
        return this.totalFee;
    }

    /**
     * Yields the first fee, or null when the list is missing or empty; for fees [a, b] it returns
     * a, and b is not reached.
     */
    public final OrderFee getFeeDetails() {
        return this.fees == null || this.fees.isEmpty() ? null : this.fees.get(0);
    }
}
