/*
 * Wraps a single goal id so Gson writes it as {"goal_id": ...}; a null id is left out by default.
 */
package com.talvaren.android.parsing_pojoUtility.goal_setup;

import com.google.gson.annotations.SerializedName;

public final class GoalIdRequest {

    @SerializedName("goal_id")
    private String goal_id;

    public void setGoalId(String goal_id) {
        this.goal_id = goal_id;
    }

    public GoalIdRequest() {
    }
}
