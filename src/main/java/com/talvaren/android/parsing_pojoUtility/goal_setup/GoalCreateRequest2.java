/*
 * Gson request body for creating a goal, with each JSON key taken from its SerializedName
 * annotation. It also implements Serializable, so the same instance can pass through Java
 * serialization. Each field has its own setter except goal_type, which only the fixed-value setter
 * writes.
 */
package com.talvaren.android.parsing_pojoUtility.goal_setup;

import java.io.Serializable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class GoalCreateRequest2 implements Serializable {
    @SerializedName("goal_id")
    private String goal_id;
    @SerializedName("portfolio_id")
    private String portfolio_id;
    /**
     * end_date and one_time_payment carry @Expose as well as @SerializedName, unlike the other fields.
     */
    @SerializedName("end_date")
    @Expose
    private String end_date;
    /**
     * Boxed Double fields stay null until set, so an unset amount differs from zero; under Gson's
     * default settings null fields are left out of the JSON.
     */
    @SerializedName("one_time_payment")
    @Expose
    private Double one_time_payment;
    @SerializedName("monthly_payment")
    private Double monthly_payment;
    @SerializedName("goal_type")
    private String goal_type;
    @SerializedName("goal_risk")
    private String goal_risk;
    @SerializedName("target_value")
    private Double target_value;

    public final void setGoalId(String goalId) {
        this.goal_id = goalId;
    }

    public final void setPortfolioId(String portfolioId) {
        this.portfolio_id = portfolioId;
    }

    public final void setEndDate(String endDate) {
        this.end_date = endDate;
    }

    public final void setOneTimePayment(Double oneTimePayment) {
        this.one_time_payment = oneTimePayment;
    }

    public final void setMonthlyPayment(Double monthlyPayment) {
        this.monthly_payment = monthlyPayment;
    }

    /**
     * Writes the fixed goal type "byo_goal"; no setter here takes any other type.
     */
    public final void setGoalTypeByo() {
        this.goal_type = "byo_goal";
    }

    public final void setGoalRisk(String goalRisk) {
        this.goal_risk = goalRisk;
    }

    public final void setTargetValue(Double targetValue) {
        this.target_value = targetValue;
    }
}
