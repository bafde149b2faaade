/*
 * Gson model of the portfolio nested in GoalDetailRiskObject. asset_allocation is read as a list
 * of untyped Objects, which Gson fills with maps, lists, strings, doubles or booleans.
 */
package com.talvaren.android.response_pojoUtility.goal_details;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class GoalPortfolio implements Serializable{

    @SerializedName("name")
    private String name;



    @SerializedName("average_return")
    private String average_return;


    @SerializedName("asset_allocation")
    List<Object> asset_allocation;



    public String getAverageReturn() {
        return average_return;
    }

}
