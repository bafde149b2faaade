package com.talvaren.android.parsing_pojoUtility.goal_setup;

import java.io.Serializable;
import ri.a_2;
import ri.c_2;

/**
 * Serializable goal-creation payload. The Double fields are boxed, so each can be null, unlike a
 * primitive double.
 */
public final class GoalCreateRequest2 implements Serializable {
    @c_2("goal_id")
    private String goal_id;
    @c_2("portfolio_id")
    private String portfolio_id;
    /**
     * end_date and one_time_payment carry a_2 as well as c_2, unlike the other fields.
     */
    @c_2("end_date")
    @a_2
    private String end_date;
    @c_2("one_time_payment")
    @a_2
    private Double one_time_payment;
    @c_2("monthly_payment")
    private Double monthly_payment;
    @c_2("goal_type")
    private String goal_type;
    @c_2("goal_risk")
    private String goal_risk;
    @c_2("target_value")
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
     * The only setter for goal_type, and it always writes "byo_goal".
     */
    public final void setGoalTypeByo() {
        this.goal_type = "byo_goal";
    }

    public final void setGoalRisk(String goalRisk) {
        this.goal_risk = goalRisk;
    }

    /**
     * Null is accepted and kept.
     */
    public final void setTargetValue(Double targetValue) {
        this.target_value = targetValue;
    }
}
