/*
 * Holds a partly filled goal as Gson-annotated fields, with one setter per field and no getters.
 * The @Expose marks only matter when the Gson instance is built to exclude fields without them.
 * With plain Gson settings every field here is serialized, and null ones are skipped.
 */
package com.talvaren.android.parsing_pojoUtility.goal_setup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class GoalDraft {

    public GoalDraft() {
    }

    @SerializedName("goal_category")
    @Expose
    private String goal_category;

    @SerializedName("goal_name")
    @Expose
    private String goal_name;

    /**
     * Unlike in the create and update requests, stepup is a String here, so Gson writes it as a
     * JSON string such as "10" rather than the number 10.
     */
    @SerializedName("stepup")
    @Expose
    private String stepup;

    @SerializedName("goal_payment_type")
    @Expose
    private String goal_payment_type;

    /**
     * A boxed Double, so a target that was never set stays null rather than 0.0.
     */
    @SerializedName("target_value")
    @Expose
    private Double target_value;

    @SerializedName("one_time_payment")
    @Expose
    private Double one_time_payment;

    @SerializedName("tv_without_step_up")
    private Double tv_without_step_up;

    @SerializedName("end_date")
    @Expose
    private String end_date;

    @SerializedName("goal_id")
    @Expose
    private String goal_id;

    @SerializedName("monthly_payment")
    @Expose
    private Double monthlyPayment;

    public void setEndDate(String end_date) {
        this.end_date = end_date;
    }

    public void setGoalCategory(String goal_category) {
        this.goal_category = goal_category;
    }

    public void setGoalId(String goal_id) {
        this.goal_id = goal_id;
    }

    public void setGoalName(String goal_name) {
        this.goal_name = goal_name;
    }

    /**
     * Fills goal_payment_type, whatever the method name suggests.
     */
    public void setTallaDexType(String goal_payment_type) {
        this.goal_payment_type = goal_payment_type;
    }

    public void setMonthlyPayment(Double monthlyPayment) {
        this.monthlyPayment = monthlyPayment;
    }

    public void setOneTimePayment(Double one_time_payment) {
        this.one_time_payment = one_time_payment;
    }

    public void setStepup(String stepup) {
        this.stepup = stepup;
    }

    public void setTargetValue(Double target_value) {
        this.target_value = target_value;
    }

    public void setTvWithoutStepUp(Double tv_without_step_up) {
        this.tv_without_step_up = tv_without_step_up;
    }
}
