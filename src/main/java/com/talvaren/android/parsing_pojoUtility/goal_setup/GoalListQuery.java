/*
 * Holds paging and filter values for a goal list request, serialized by Gson as a JSON object.
 */
package com.talvaren.android.parsing_pojoUtility.goal_setup;

import com.google.gson.annotations.SerializedName;

public final class GoalListQuery {
    public GoalListQuery() {
    }

    /**
     * Primitive ints, so page_size and page are always sent, as 0 when their setters were not
     * called.
     */
    @SerializedName("page_size")
    private int page_size;

    @SerializedName("page")
    private int page;

    /**
     * A Gson JsonArray that is written into the output as given, so it can list several statuses
     * at once.
     */
    @SerializedName("status")
    private com.google.gson.JsonArray status;


    @SerializedName("goal_category")
    private String goal_category;

    public void setPageSize(int page_size) {
        this.page_size = page_size;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setStatus(com.google.gson.JsonArray status) {
        this.status = status;
    }

    public void setGoalCategory(String goal_category) {
        this.goal_category = goal_category;
    }

    /** Stays null, and is dropped from the JSON, when no single goal is asked for. */
    @SerializedName("goal_id")
    private String goal_id;

    public void setGoalId(String goal_id) {
        this.goal_id = goal_id;
    }
}
