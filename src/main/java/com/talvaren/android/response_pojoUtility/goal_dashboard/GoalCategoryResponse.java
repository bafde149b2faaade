/*
 * Gson wrapper for a goal category list reply, mapping the data array to GoalCategory objects.
 */
package com.talvaren.android.response_pojoUtility.goal_dashboard;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class GoalCategoryResponse implements Serializable {

    @SerializedName("data")
    List<GoalCategory> data;

    @SerializedName("status")
    private boolean status;

    @SerializedName("type")
    private String type;

    /**
     * Returns null if data was absent from the JSON.
     */
    public List<GoalCategory> getData() {
        return this.data;
    }

}
