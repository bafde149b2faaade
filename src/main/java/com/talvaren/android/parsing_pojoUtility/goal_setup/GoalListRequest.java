package com.talvaren.android.parsing_pojoUtility.goal_setup;

import ri.c_2;

/**
 * Request body for a paged goal list. Fields that are never set stay 0 for page and page_size and
 * null for the rest.
 */
public final class GoalListRequest {
    @c_2("page")
    private int page;
    @c_2("page_size")
    private int page_size;
    @c_2("goal_id")
    private String goal_id;
    @c_2("status")
    private com.google.gson.m_2 status;
    @c_2("timezone")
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

    /**
     * The value is stored as given; null leaves status unset.
     */
    public final void setStatus(com.google.gson.m_2 status) {
        this.status = status;
    }

    public final void setTimezone(String timezone) {
        this.timezone = timezone;
    }
}
