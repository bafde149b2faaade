/*
 * Sends a one-time payment amount, a goal id and an end date for a goal as a JSON body; each
 * setter stores its value unchanged.
 */
package com.talvaren.android.parsing_pojoUtility.goal_setup;

import com.google.gson.annotations.SerializedName;

public final class GoalOneTimeUpdate {

    public GoalOneTimeUpdate() {
    }

    /**
     * A boxed Double, so an unset amount is omitted under default Gson settings.
     */
    @SerializedName("one_time_payment")
    private Double one_time_payment;

    public void setOneTimePayment(Double one_time_payment) {
        this.one_time_payment = one_time_payment;
    }

    @SerializedName("goal_id")
    private String goal_id;

    public void setGoalId(String goal_id) {
        this.goal_id = goal_id;
    }

    @SerializedName("end_date")
    private String end_date;

    public void setEndDate(String end_date) {
        this.end_date = end_date;
    }
}
