/*
 * Carries changes to an existing goal, identified by goal_id, as a Gson-serialized JSON body whose
 * keys mirror GoalCreateRequest. Here the caller sets product and status, while payment_frequency
 * can only take the fixed value "once_per_month" through setDefaultPaymentFrequency. Amounts are
 * boxed Double, so any left unset stay null and default Gson settings drop them, which lets a
 * caller send only the values that change.
 */
package com.talvaren.android.parsing_pojoUtility.goal_setup;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class GoalUpdateRequest {

    public GoalUpdateRequest() {
    }

    @SerializedName("goal_category")
    private String goal_category;

    public void setGoalCategory(String goal_category) {
        this.goal_category = goal_category;
    }

    @SerializedName("goal_name")
    private String goal_name;

    public void setGoalName(String goal_name) {
        this.goal_name = goal_name;
    }

    @SerializedName("payment_frequency")
    private String payment_frequency;

    public void setDefaultPaymentFrequency() {
        this.payment_frequency = "once_per_month";
    }

    /**
     * The field is named target_amount but is written under the target_value key.
     */
    @SerializedName("target_value")
    private Double target_amount;

    public void setTargetAmount(Double target_amount) {
        this.target_amount = target_amount;
    }

    @SerializedName("end_date")
    private String end_date;

    public void setEndDate(String end_date) {
        this.end_date = end_date;
    }

    @SerializedName("start_date")
    private String start_date;

    public void setStartDate(String start_date) {
        this.start_date = start_date;
    }

    /**
     * A boxed Double, unlike GoalDraft's String stepup, so it is written as a JSON number.
     */
    @SerializedName("stepup")
    private Double stepup;

    public void setStepup(Double stepup) {
        this.stepup = stepup;
    }

    /**
     * Package-private and typed List, so setPaymentDates accepts any List and code in this package
     * can also assign it directly; the stored reference is the caller's own list.
     */
    @SerializedName("payment_dates")
    List<PaymentDate> payment_dates;

    public void setPaymentDates(List<PaymentDate> payment_dates) {
        this.payment_dates = payment_dates;
    }

    @SerializedName("mandate")
    private String mandate;

    @SerializedName("monthly_payment")
    private Double monthlyPayment;

    public void setMonthlyPayment(Double monthlyPayment) {
        this.monthlyPayment = monthlyPayment;
    }

    @SerializedName("goal_payment_type")
    private String goal_payment_type;

    /**
     * Fills goal_payment_type, whatever the method name suggests.
     */
    public void setTallaDexType(String goal_payment_type) {
        this.goal_payment_type = goal_payment_type;
    }

    @SerializedName("tv_without_step_up")
    private Double tv_without_step_up;

    public void setTvWithoutStepUp(Double tv_without_step_up) {
        this.tv_without_step_up = tv_without_step_up;
    }

    @SerializedName("portfolio_id")
    private String portfolioId;

    public void setPortfolioId(String portfolioId) {
        this.portfolioId = portfolioId;
    }

    @SerializedName("one_time_payment")
    private Double one_time_payment;

    public void setOneTimePayment(Double one_time_payment) {
        this.one_time_payment = one_time_payment;
    }

    @SerializedName("one_time_payment_mandate")
    private String one_time_payment_mandate;

    @SerializedName("product")
    private String product;

    public void setProduct(String product) {
        this.product = product;
    }

    @SerializedName("risk_id")
    private String riskId;

    public void setRiskId(String riskId) {
        this.riskId = riskId;
    }

    @SerializedName("status")
    private String status;

    /**
     * Stores the caller's status as given; GoalCreateRequest instead fixes it to "ACTIVE".
     */
    public void setStatus(String status) {
        this.status = status;
    }

    @SerializedName("goal_id")
    private String goal_id;

    public void setGoalId(String goal_id) {
        this.goal_id = goal_id;
    }
}
