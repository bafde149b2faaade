/*
 * Gson request body for a one-time goal transaction: the caller sets the goal id and amount, and
 * the type comes from its own fixed-value setter.
 */
package com.talvaren.android.parsing_pojoUtility.goal_setup;

import com.google.gson.annotations.SerializedName;

public final class GoalOneTimeTransactionRequest {
    @SerializedName("goal_id")
    private String goal_id;
    /**
     * Primitive double, so an unset amount is serialized as 0.0.
     */
    @SerializedName("amount")
    private double amount;
    @SerializedName("transaction_type")
    private String transaction_type;

    public final void setAmount(double amount) {
        this.amount = amount;
    }

    public final void setGoalId(String goalId) {
        this.goal_id = goalId;
    }

    public final void setTransactionTypeOneTime() {
        this.transaction_type = "one_time_payment";
    }
}
