/*
 * Gson model of a goal category together with its progress figures. InvestedGoalsResponse.data
 * holds these as its elements. Because it is Serializable, each instance can be passed on through
 * Java serialization.
 */
package com.talvaren.android.response_pojoUtility.goal_dashboard.goal_invested_user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class GoalCategorySummary implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("category_name")
    private String category_name;

    @SerializedName("description")
    private String description;

    @SerializedName("icon_url")
    private String icon_url;

    @SerializedName("status")
    private String status;

    @SerializedName("helper_text")
    private String helper_text;

    @SerializedName("goal_name")
    private String goal_name;

    /**
     * This is a primitive int, so a missing goal_count reads as 0 rather than null.
     */
    @SerializedName("goal_count")
    private int goal_count;

    /**
     * A whole-number percentage: a fractional JSON value such as 12.5 makes Gson's parse of this
     * int field fail.
     */
    @SerializedName("percentage_completed")
    private int percentage_completed;




    public int getGoalCount() {
        return goal_count;
    }

    public String getHelperText() {
        return helper_text;
    }

    public String getIconUrl() {
        return icon_url;
    }

    public String getId() {
        return id;
    }

    public int getPercentageCompleted() {
        return percentage_completed;
    }
}
