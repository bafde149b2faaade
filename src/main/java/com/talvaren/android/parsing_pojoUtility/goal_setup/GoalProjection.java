/*
 * Holds the inputs and outputs of a goal projection as Gson fields. Amounts are whole-number Long
 * values, rates are Double, and output_values is a raw JsonArray. The setters cover the input
 * side, but Gson reads and writes fields by reflection, so fields without setters, such as
 * next_payment, current_value and amount, can still be filled when Gson builds this object from
 * JSON.
 */
package com.talvaren.android.parsing_pojoUtility.goal_setup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class GoalProjection {

    @SerializedName("goal_category")
    @Expose
    private String goal_category;

    @SerializedName("expected_return")
    @Expose
    private Double expected_return;

    @SerializedName("step_up")
    @Expose
    private Double step_up;

    /**
     * A Long, not a Double, so a value like 1500.75 cannot be stored here; callers must pass whole
     * amounts.
     */
    @SerializedName("monthly_payment")
    @Expose
    private Long monthly_payment;

    @SerializedName("one_time_payment")
    @Expose
    private Long one_time_payment;

    @SerializedName("target_value")
    @Expose
    private Long target_value;

    @SerializedName("timezone_area")
    @Expose
    private String timezone_area;

    @SerializedName("start_date")
    @Expose
    private String start_date;

    @SerializedName("end_date")
    @Expose
    private String end_date;

    @SerializedName("next_payment")
    @Expose
    private String next_payment;

    @SerializedName("current_value")
    @Expose
    private Long current_value;

    /**
     * Kept as a JsonArray, so its elements pass through without being mapped to a Java type.
     */
    @SerializedName("output_values")
    @Expose
    private com.google.gson.JsonArray output_values;

    @SerializedName("amount")
    @Expose
    private Long amount;


    public void setEndDate(String endDate) {
        this.end_date = endDate;
    }

    public void setExpectedReturn(Double expectedReturn) {
        this.expected_return = expectedReturn;
    }

    public void setGoalCategory(String goalCategory) {
        this.goal_category = goalCategory;
    }

    public void setMonthlyPayment(Long monthlyPayment) {
        this.monthly_payment = monthlyPayment;
    }

    public void setOneTimePayment(Long oneTimePayment) {
        this.one_time_payment = oneTimePayment;
    }

    public void setOutputValues(com.google.gson.JsonArray outputValues) {
        this.output_values = outputValues;
    }

    public void setTargetValue(Long targetValue) {
        this.target_value = targetValue;
    }

    public void setTimezoneArea(String timezone_area) {
        this.timezone_area = timezone_area;
    }

    public GoalProjection() {
    }
}
