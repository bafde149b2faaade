/*
 * Pairs a recurring date with an amount for a JSON body, both stored as ints.
 */
package com.talvaren.android.parsing_pojoUtility.goal_setup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class RecurringAmountRequest {

    public RecurringAmountRequest() {
    }

    /**
     * Primitive ints, so both keys are always sent, as 0 when unset, and the amount cannot hold
     * fractions.
     */
    @SerializedName("recurring_date")
    @Expose
    private int recurringDate;

    @SerializedName("amount")
    @Expose
    private int amount;

    public void setRecurringDate(int recurringDate) {
        this.recurringDate = recurringDate;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
