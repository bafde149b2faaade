package com.talvaren.android.parsing_pojoUtility.goal_setup;

import ri.c_2;

/**
 * Same fields as GoalTransactionRequest, but transaction_type can only be the fixed one-time
 * value.
 */
public final class GoalOneTimeTransactionRequest {
    @c_2("goal_id")
    private String goal_id;
    @c_2("amount")
    private double amount;
    @c_2("transaction_type")
    private String transaction_type;

    public final void setAmount(double amount) {
        this.amount = amount;
    }

    public final void setGoalId(String goalId) {
        this.goal_id = goalId;
    }

    /**
     * The only way to set transaction_type here; without this call it stays null.
     */
    public final void setTransactionTypeOneTime() {
        this.transaction_type = "one_time_payment";
    }
}
