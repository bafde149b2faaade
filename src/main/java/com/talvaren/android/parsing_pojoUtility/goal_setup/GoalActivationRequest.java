/*
 * Holds the Gson request body that marks a goal active: the caller supplies the goal id, and the
 * mandate and status are filled only by fixed-value setters.
 */
package com.talvaren.android.parsing_pojoUtility.goal_setup;

import com.google.gson.annotations.SerializedName;

public final class GoalActivationRequest {
    @SerializedName("goal_id")
    private String goal_id;
    @SerializedName("one_time_payment_mandate")
    private String one_time_payment_mandate;
    @SerializedName("status")
    private String status;

    public final void setGoalId(String goalId) {
        this.goal_id = goalId;
    }

    public final void setOneTimePaymentMandateDefault() {
        // Always stores the same fixed literal; nothing in this class accepts another mandate
        // value.
        this.one_time_payment_mandate = "5c57228d-5842-4042-9bf5-0a41c8059979";
    }

    public final void setStatusActive() {
        this.status = "ACTIVE";
    }
}
