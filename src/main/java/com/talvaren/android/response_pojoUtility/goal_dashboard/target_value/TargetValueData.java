/*
 * Gson model of a target and current value pair. Both are primitive doubles that default to 0.0
 * when absent, and only the target has a getter.
 */
package com.talvaren.android.response_pojoUtility.goal_dashboard.target_value;

import com.google.gson.annotations.SerializedName;

public final class TargetValueData {

    @SerializedName("target_value")
    private double target_value;

    @SerializedName("current_value")
    private double current_value;

    public double getTargetValue() {
        return target_value;
    }
}
