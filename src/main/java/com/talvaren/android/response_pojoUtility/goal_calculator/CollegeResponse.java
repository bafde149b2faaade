/*
 * Gson model of a college list reply; the data array becomes CollegeItem objects.
 */
package com.talvaren.android.response_pojoUtility.goal_calculator;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CollegeResponse {

    @SerializedName("data")
    List<CollegeItem> data;

    @SerializedName("type")
    private String type;

    @SerializedName("status")
    private boolean status;

    /**
     * Returns null when the JSON has no data key.
     */
    public List<CollegeItem> getData() {
        return this.data;
    }

}
