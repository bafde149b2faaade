package com.talvaren.android.parsing_pojoUtility.goal_setup;

import ri.c_2;

/**
 * goal_id and status are free strings; nothing checks them.
 */
public final class GoalStatusRequest {
    @c_2("goal_id")
    private String goal_id;
    @c_2("status")
    private String status;

    public final void setGoalId(String goalId) {
        this.goal_id = goalId;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
