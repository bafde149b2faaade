/*
 * Serializable Gson model for one recommended goal category, filled from the server's snake_case
 * keys and read through getters. The nested goal_category_metadata object becomes a
 * GoalCategoryMetadata. Two getters are aliases that return the same fields as other getters, so
 * views can ask for a title and an image without knowing which server field backs them.
 */
package com.talvaren.android.response_pojoUtility.goal_recommendation_v2;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public class GoalRecommendation implements Serializable {

    @SerializedName("category_name")
    private String category_name;

    @SerializedName("active")
    private boolean active;

    @SerializedName("description")
    private String description;


    @SerializedName("sub_category")
    private String sub_category;

    /**
     * Stays null when the server omits goal_category_metadata, so callers must check before
     * reading the expected return or portfolio id.
     */
    @SerializedName("goal_category_metadata")
    private GoalCategoryMetadata goalCategoryMetadata;

    @SerializedName("helper_text")
    private String helper_text;

    @SerializedName("icon_background_url")
    private String icon_background_url;

    @SerializedName("icon_url")
    private String icon_url;

    @SerializedName("id")
    private String id;

    @SerializedName("sort_key")
    private int sort_key;

    public GoalRecommendation() {
    }

    public String getCategoryName() {
        return category_name;
    }

    public String getDescription() {
        return description;
    }

    public GoalCategoryMetadata getGoalCategoryMetadata() {
        return goalCategoryMetadata;
    }

    public String getHelperText() {
        return helper_text;
    }

    public String getIconBackgroundUrl() {
        return icon_background_url;
    }

    public String getIconUrl() {
        return icon_url;
    }

    public String getId() {
        return id;
    }

    public String getSubCategory() {
        return sub_category;
    }

    /**
     * Returns helper_text, the same value as getHelperText, not the category name or description.
     */
    public String getTitle() {
        return helper_text;
    }

    /**
     * Returns icon_url, the same value as getIconUrl; the background icon stays reachable only
     * through getIconBackgroundUrl.
     */
    public String getImageUrl() {
        return icon_url;
    }
}
