/*
 * Gson request body for a goal transaction where, unlike the one-time variant, the caller chooses
 * the transaction type string.
 */
package com.talvaren.android.parsing_pojoUtility.goal_setup;

import com.google.gson.annotations.SerializedName;

public final class GoalTransactionRequest {
    @SerializedName("goal_id")
    private String goal_id;
    /**
     * Primitive double that defaults to 0.0, so the amount key is present even if setAmount is
     * never called.
     */
    @SerializedName("amount")
    private double amount;
    @SerializedName("transaction_type")
    private String transaction_type;

    public final void setGoalId(String goalId) {
        this.goal_id = goalId;
    }

    public final void setAmount(double amount) {
        this.amount = amount;
    }

    public final void setTransactionType(String transactionType) {
        this.transaction_type = transactionType;
    }
}
