/*
 * Gson wrapper whose data array yields GoalCategorySummary items, each a category with its goal
 * count and percentage completed.
 */
package com.talvaren.android.response_pojoUtility.goal_dashboard.goal_invested_user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class InvestedGoalsResponse implements Serializable {

    @SerializedName("status") private boolean status;
    @SerializedName("type") private String type;
    @SerializedName("data") private List<GoalCategorySummary> data;

    public List<GoalCategorySummary> getData() {
        return data;
    }

}
