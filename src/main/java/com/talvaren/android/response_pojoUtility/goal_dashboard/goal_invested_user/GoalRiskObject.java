/*
 * Gson model of a goal's risk entry with id, icon and completion fields, where
 * percentage_completed is kept as a String.
 */
package com.talvaren.android.response_pojoUtility.goal_dashboard.goal_invested_user;

import com.google.gson.annotations.SerializedName;

public final class GoalRiskObject {

    @SerializedName("id")
    private String id;

    @SerializedName("helper_text")
    private String category_name;


    @SerializedName("icon_url")
    private String icon_url;

        @SerializedName("percentage_completed")
    private String percentage_completed;




    public String getId() {
        return id;
    }
}
