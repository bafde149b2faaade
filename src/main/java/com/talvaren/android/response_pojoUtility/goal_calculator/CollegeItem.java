/*
 * Holds one college option that Gson reads from JSON, with its id, type and display text.
 */
package com.talvaren.android.response_pojoUtility.goal_calculator;

import com.google.gson.annotations.SerializedName;

public final class CollegeItem {

    @SerializedName("id")
    private String id;

    @SerializedName("college_type")
    private String college_type;

    @SerializedName("display_text")
    private String display_text;


    public String getCollegeType() {
        return  this.college_type;
    }

    public String getDisplayText() {
        return this.display_text;
    }

    public String getId() {
        return this.id;
    }

    /**
     * Returns display_text, the same value as getDisplayText, so either one can supply the label.
     */
    public String getName() {
        return display_text;
    }
}
