/*
 * Gson request body that pairs a goal id with a caller-supplied status string, both set through
 * plain setters.
 */
package com.talvaren.android.parsing_pojoUtility.goal_setup;

import com.google.gson.annotations.SerializedName;

public final class GoalStatusRequest {
    @SerializedName("goal_id")
    private String goal_id;
    @SerializedName("status")
    private String status;

    public final void setGoalId(String goalId) {
        this.goal_id = goalId;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
