/*
 * Gson model of a goal label carrying a type, a name and light and dark color codes. getTitle
 * returns the same value as getName, and getBackgroundColor the same as getColorCode.
 */
package com.talvaren.android.response_pojoUtility.goal_dashboard.goal_invested_user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class GoalTag implements Serializable {
    @SerializedName("tag_type")
    private String tag_type;

    @SerializedName("name")
    private String name;

    @SerializedName("color_code")
    private String color_code;

    @SerializedName("dark_color_code")
    private String dark_color_code;

    public String getColorCode() {
        return color_code;
    }

    /**
     * Returns dark_color_code as received, with no fallback to color_code when it is null.
     */
    public String getDarkColorCode() {
        return dark_color_code;
    }

    public String getName() {
        return name;
    }

    public String getTagType() {
        return tag_type;
    }

    public String getBackgroundColor() {
        return color_code;
    }

    public String getTitle() {
        return name;
    }
}
