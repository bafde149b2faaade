/*
 * Updates a goal's target value and one-time payment for the given goal id as a JSON body.
 */
package com.talvaren.android.parsing_pojoUtility.goal_setup;

import com.google.gson.annotations.SerializedName;

public final class GoalTargetUpdate {

    public GoalTargetUpdate() {

    }

    /**
     * Primitive doubles, so target_value and one_time_payment are always sent, as 0.0 when not
     * set.
     */
    @SerializedName("target_value")
    private double target_value;

    public void setOneTimePayment(double one_time_payment) {
        this.one_time_payment = one_time_payment;
    }

    public void setTargetValue(double target_value) {
        this.target_value = target_value;
    }

    @SerializedName("one_time_payment")
    private double one_time_payment;

    @SerializedName("goal_id")
    private String goal_id;

    public void setGoalId(String goal_id) {
        this.goal_id = goal_id;
    }
}
