/*
 * Gson model of one goal category. It is Serializable so it can travel through Java serialization,
 * and only the id and helper text have getters.
 */
package com.talvaren.android.response_pojoUtility.goal_dashboard;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class GoalCategory implements Serializable {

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



    /**
     * Returns null when the reply lacks helper_text.
     */
    public String getHelperText() {
        return helper_text;
    }

    public String getId() {
        return id;
    }
}
