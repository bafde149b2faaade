/*
 * Gson request body for a paged goal-list query that combines paging, an optional goal id, a
 * timezone and a status filter array.
 */
package com.talvaren.android.parsing_pojoUtility.goal_setup;

import com.google.gson.annotations.SerializedName;

public final class GoalListRequest {
    /**
     * page and page_size are primitive ints, so they are always serialized and stay 0 when their
     * setters are not called.
     */
    @SerializedName("page")
    private int page;
    @SerializedName("page_size")
    private int page_size;
    @SerializedName("goal_id")
    private String goal_id;
    @SerializedName("status")
    private com.google.gson.JsonArray status;
    @SerializedName("timezone")
    private String timezone;

    public final void setPage(int page) {
        this.page = page;
    }

    public final void setPageSize(int pageSize) {
        this.page_size = pageSize;
    }

    public final void setGoalId(String goalId) {
        this.goal_id = goalId;
    }

    public final void setStatus(com.google.gson.JsonArray status) {
        this.status = status;
    }

    public final void setTimezone(String timezone) {
        this.timezone = timezone;
    }
}
