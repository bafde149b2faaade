/*
 * Wraps one goal id for a JSON request body under the goal_id key; a null id is omitted under
 * default Gson settings.
 */
package com.talvaren.android.parsing_pojoUtility.goal_setup;

import com.google.gson.annotations.SerializedName;

public final class GoalReferenceRequest {

    public GoalReferenceRequest() {

    }

    @SerializedName("goal_id")
    private String goal_id;

    public void setGoalId(String goal_id) {
        this.goal_id = goal_id;
    }
}
