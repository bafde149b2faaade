/*
 * Holds the reply to a goal details request: a success flag, a message, an error detail and the
 * GoalDetails payload, all filled by Gson and read through getters.
 */
package com.talvaren.android.response_pojoUtility.goal_setup;

import app.account.ErrorDetail;
import com.talvaren.android.response_pojoUtility.goal_details.GoalDetails;
import com.google.gson.annotations.SerializedName;

public class GoalDetailsResponse {

    /**
     * With no annotation, Gson matches status, message and data by their field names, so the JSON
     * keys must be exactly status, message and data.
     */
    private boolean status;
    private String message;

    @SerializedName("error_status")
    private ErrorDetail errorStatus;

    private GoalDetails data;

    public GoalDetailsResponse(){}

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public GoalDetails getData() {
        return data;
    }

    public ErrorDetail getErrorStatus() {
        return errorStatus;
    }
}
