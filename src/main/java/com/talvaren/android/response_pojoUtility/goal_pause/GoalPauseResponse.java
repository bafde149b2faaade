/*
 * Holds the server's reply to a goal pause request as Gson fills it; only the boolean status can
 * be read, through getStatus.
 */
package com.talvaren.android.response_pojoUtility.goal_pause;

import com.google.gson.annotations.SerializedName;

public class GoalPauseResponse {

    @SerializedName("status")
    private boolean status;


    @SerializedName("message")
    private String message;

    @SerializedName("type")
    private String type;


    public boolean getStatus() {
        return status;
    }

}
