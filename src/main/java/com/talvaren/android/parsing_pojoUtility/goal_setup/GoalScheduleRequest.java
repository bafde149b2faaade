/*
 * Gson request body describing a goal's payment schedule, with the payment days held as a list of
 * PaymentDate objects.
 */
package com.talvaren.android.parsing_pojoUtility.goal_setup;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class GoalScheduleRequest {
    @SerializedName("payment_frequency")
    private String payment_frequency;
    /**
     * Package-private with no setter, so only code in this package can fill it; apart from
     * goal_id, the private fields have no setter here and stay null.
     */
    @SerializedName("payment_dates")
    List<PaymentDate> payment_dates;
    @SerializedName("start_date")
    private String start_date;
    @SerializedName("end_date")
    private String end_date;
    @SerializedName("goal_id")
    private String goal_id;
    @SerializedName("target_value")
    private Double target_value;
    @SerializedName("mandate")
    private String mandate;
    @SerializedName("status")
    private String status;

    public final void setGoalId(String goalId) {
        this.goal_id = goalId;
    }
}
