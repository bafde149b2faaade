/*
 * Gson wrapper holding a single TargetValueData object under data rather than a list; getData
 * returns null when that key is absent.
 */
package com.talvaren.android.response_pojoUtility.goal_dashboard.target_value;

import com.google.gson.annotations.SerializedName;

public final class TargetValueResponse {

    @SerializedName("type")
    private String type;

    @SerializedName("status")
    private boolean status;

    @SerializedName("data")
    TargetValueData data;

    public TargetValueData getData() {
        return this.data;
    }

}
