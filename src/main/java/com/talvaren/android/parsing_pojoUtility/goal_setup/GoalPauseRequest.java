/*
 * Pauses a goal: the JSON body names the goal, an action string and a pause length in months, all
 * set by the caller.
 */
package com.talvaren.android.parsing_pojoUtility.goal_setup;

import com.google.gson.annotations.SerializedName;

public final class GoalPauseRequest {

    public GoalPauseRequest() {
    }

    /**
     * A primitive int, so the duration is always sent, as 0 if setPauseDurationInMonths was never
     * called.
     */
    @SerializedName("pause_duration_in_months")
    private int pause_duration_in_months;

    @SerializedName("action")
    private String action;

    public void setPauseDurationInMonths(int pause_duration_in_months) {
        this.pause_duration_in_months = pause_duration_in_months;
    }

    public void setAction(String action) {
        this.action = action;
    }

    @SerializedName("goal_id")
    private String goal_id;

    public void setGoalId(String goal_id) {
        this.goal_id = goal_id;
    }


}
