/*
 * Gson model of a named risk option with a nested GoalPortfolio. InvestedGoal uses it for
 * goal_risk_obj, and GoalDetails uses it for the items of its risk_object list.
 */
package com.talvaren.android.response_pojoUtility.goal_details;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class GoalDetailRiskObject implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("portfolio")
    private GoalPortfolio riskObjectPortfolio;

    public String getName() {
        return name;
    }

    public GoalPortfolio getPortfolio() {
        return riskObjectPortfolio;
    }

    public void setName(String name) {
        this.name = name;
    }
}
