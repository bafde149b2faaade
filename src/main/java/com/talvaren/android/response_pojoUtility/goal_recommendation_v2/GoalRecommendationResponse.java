/*
 * Wraps the server's list of goal recommendations with its status, message, type and error detail,
 * all filled by Gson; only the list itself can be read.
 */
package com.talvaren.android.response_pojoUtility.goal_recommendation_v2;

import app.account.ErrorDetail;
import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GoalRecommendationResponse implements Serializable {

    @SerializedName("status")
    private boolean status;


    @SerializedName("message")
    private String message;

    @SerializedName("type")
    private String type;


    @Expose
    @SerializedName("error_status")
    private ErrorDetail error_status;


    @SerializedName("data")
    List<GoalRecommendation> data;

    public GoalRecommendationResponse() {
    }

    /**
     * Gives back the stored list itself, so changes made by the caller show in this response; null
     * when the reply has no data key.
     */
    public List<GoalRecommendation> getData() {
        return data;
    }


}
