/*
 * Asks to extend a goal by sending a new target, end date and goal id as JSON, with status fixed
 * to "ACTIVE" by setDefaultStatus.
 */
package com.talvaren.android.parsing_pojoUtility.goal_setup;

import com.google.gson.annotations.SerializedName;

public final class GoalExtendRequest {

    public GoalExtendRequest() {
    }

    /**
     * A boxed Double, so an unset target is omitted under default Gson settings instead of being
     * sent as 0.
     */
    @SerializedName("target_value")
    private Double target_value;

    @SerializedName("tv_without_step_up")
    private Double tv_without_step_up;

    @SerializedName("end_date")
    private String end_date;

    @SerializedName("status")
    private String status;

    @SerializedName("goal_id")
    private String goal_id;

     public void setTargetValue(Double target_value) {
        this.target_value = target_value;
    }

    public void setTvWithoutStepUp(Double tv_without_step_up) {
        this.tv_without_step_up = tv_without_step_up;
    }

    public void setEndDate(String end_date) {
        this.end_date = end_date;
    }

    public void setDefaultStatus() {
        this.status = "ACTIVE";
    }

    public void setGoalId(String goal_id) {
        this.goal_id = goal_id;
    }

    /**
     * A primitive boolean, so extend is always written: it is false until setExtend is called, and
     * setExtend can only set it to true.
     */
    @SerializedName("extend")
    private boolean extend;

    public void setExtend() {
        this.extend = true;
    }
}
