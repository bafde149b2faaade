/*
 * Carries the settings for creating a goal as a Gson-serialized JSON body: name, category, payment
 * plan amounts and dates, risk and portfolio choices, and a list of payment dates. Caller setters
 * store their arguments unchanged; product and status are the only fixed values, set by
 * setDefaultProduct and setDefaultStatus. Most numbers are boxed Double, so an amount the caller
 * leaves unset stays null and, under default Gson settings, is dropped from the JSON instead of
 * being sent as 0.
 */
package com.talvaren.android.parsing_pojoUtility.goal_setup;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

public final class GoalCreateRequest {


    public GoalCreateRequest() {
    }

    @SerializedName("goal_name")
    private String goal_name;

    public void setGoalName(String goal_name) {
        this.goal_name = goal_name;
    }

    @SerializedName("goal_category")
    private String goal_category;

    public void setGoalCategory(String goal_category) {
        this.goal_category = goal_category;
    }

    @SerializedName("goal_id")
    private String goal_id;

    @SerializedName("payment_frequency")
    private String payment_frequency;

    public void setPaymentFrequency(String payment_frequency) {
        this.payment_frequency = payment_frequency;
    }

    /**
     * The Java name says amount, but the JSON key is target_value, the same key the other goal
     * requests use for the target.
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

    @SerializedName("stepup")
    private Double stepup;

    public void setStepup(Double stepup) {
        this.stepup = stepup;
    }

    @SerializedName("payment_dates")
    private List<PaymentDate> payment_dates;

    /**
     * Accepts an ArrayList but stores it as a List reference, so changes the caller makes to that
     * list before serialization show up in the payment_dates array.
     */
    public void setPaymentDates(ArrayList<PaymentDate> payment_dates) {
        this.payment_dates = payment_dates;
    }

    @SerializedName("mandate")
    private String mandate;

    public void setMandate(String mandate) {
        this.mandate = mandate;
    }

    @SerializedName("monthly_payment")
    private Double monthlyPayment;

    public void setMonthlyPayment(Double monthlyPayment) {
        this.monthlyPayment = monthlyPayment;
    }

    /**
     * Filled by setTallaDexType, whose name differs from the goal_payment_type key it sets.
     */
    @SerializedName("goal_payment_type")
    private String goal_payment_type;

    public void setTallaDexType(String goal_payment_type) {
        this.goal_payment_type = goal_payment_type;
    }

    @SerializedName("tv_without_step_up")
    private Double tv_without_step_up;

    public void setTvWithoutStepUp(Double tv_without_step_up) {
        this.tv_without_step_up = tv_without_step_up;
    }

    @SerializedName("goal_risk")
    private String goal_risk;

    public void setGoalRisk(String goal_risk) {
        this.goal_risk = goal_risk;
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

    public void setOneTimePaymentMandate(String one_time_payment_mandate) {
        this.one_time_payment_mandate = one_time_payment_mandate;
    }

    @SerializedName("product")
    private String product;

    /**
     * Stores the literal "goal" in product, the same value the deposit orders use.
     */
    public void setDefaultProduct() {
        this.product = "goal";
    }

    @SerializedName("risk_id")
    private String riskId;

    public void setRiskId(String riskId) {
        this.riskId = riskId;
    }

    @SerializedName("status")
    private String status;

    /**
     * Sets status to the literal "ACTIVE"; without this call the key is omitted under default Gson
     * settings.
     */
    public void setDefaultStatus() {
        this.status = "ACTIVE";
    }


}
