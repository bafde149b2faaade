/*
 * Gson request body that links a goal to a payment schedule by their two ids; both are plain
 * strings and stay null until their setters run.
 */
package com.talvaren.android.parsing_pojoUtility.goal_setup;

import com.google.gson.annotations.SerializedName;

public final class TallaDexScheduleRequest {
    @SerializedName("goal_id")
    private String goal_id;
    @SerializedName("payment_schedule_id")
    private String payment_schedule_id;

    public final void setGoalId(String goalId) {
        this.goal_id = goalId;
    }

    public final void setPaymentScheduleId(String paymentScheduleId) {
        this.payment_schedule_id = paymentScheduleId;
    }
}
