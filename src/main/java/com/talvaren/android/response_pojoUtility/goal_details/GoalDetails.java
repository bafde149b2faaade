/*
 * Gson model of the full detail of a single goal: its plan amounts, dates, pause and step-up
 * state, valuation, tags, payment dates and a list of risk options. Most amounts are boxed Double,
 * so a key missing from the JSON leaves null and callers must null-check before unboxing;
 * unfulfilled_sip is the exception and reads as 0.0. It is Serializable, which needs PaymentDate,
 * GoalTag and GoalDetailRiskObject to be serializable as well. After parsing, only
 * tv_without_step_up can be changed, through its setter.
 */
package com.talvaren.android.response_pojoUtility.goal_details;

import com.talvaren.android.response_pojoUtility.goal_dashboard.goal_invested_user.GoalTag;
import com.talvaren.android.response_pojoUtility.goal_setup.PaymentDate;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class GoalDetails implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("user")
    private String user;

    @SerializedName("goal_name")
    private String goal_name;

    @SerializedName("goal_category")
    private String goal_category;

    @SerializedName("description")
    private String description;

    @SerializedName("start_date")
    private String start_date;

    @SerializedName("end_date")
    private String end_date;

    /**
     * Because this is a Double rather than a double, getTargetValue returns null instead of 0.0
     * when target_value is absent, and auto-unboxing that null throws NullPointerException.
     */
    @SerializedName("target_value")
    private Double target_value;

    @SerializedName("one_time_payment_mandate")
    private String one_time_payment_mandate;

    @SerializedName("one_time_payment")
    private Double one_time_payment;

    @SerializedName("monthly_payment")
    private Double monthly_payment;

    @SerializedName("mandate")
    private String mandate;

    /**
     * This is numeric here, unlike InvestedGoal where stepup is a String; a non-numeric JSON
     * string makes the parse fail.
     */
    @SerializedName("stepup")
    private Double stepup;

    @SerializedName("goal_risk")
    private String goal_risk;

    @SerializedName("portfolio")
    private String portfolio;

    @SerializedName("status")
    private String status;

    @SerializedName("goal_setup_date")
    private String goal_setup_date;


    /**
     * The Java field name differs from the JSON key, and only this annotation binds current_value
     * to it, so renaming the annotation breaks parsing.
     */
    @SerializedName("current_value")
    private Double currentValue;

    /**
     * Held as text here, while InvestedGoal reads average_return as a Double.
     */
    @SerializedName("average_return")
    private String average_return;

    @SerializedName("payment_frequency")
    private String payment_frequency;

    @SerializedName("product")
    private String product;

    @SerializedName("created_at")
    private String created_at;

    @SerializedName("updated_at")
    private String updated_at;

    @SerializedName("payment_dates")
    List<PaymentDate> payment_dates;

    @SerializedName("next_step_up_date")
    private String next_step_up_date;

    @SerializedName("paused_till")
    private String paused_till;

    @SerializedName("paused_on")
    private String paused_on;

    @SerializedName("cash_in_transit")
    private Double cash_in_transit;

    @SerializedName("currency")
    private String currency;

    @SerializedName("goal_payment_type")
    private String goal_payment_type;

    @SerializedName("tags")
    private List<GoalTag> tags;


    /**
     * Several risk options arrive as a list here, whereas InvestedGoal carries a single one in
     * goal_risk_obj.
     */
    @SerializedName("risk_object")
    List<GoalDetailRiskObject> risk_object;

    @SerializedName("tv_without_step_up")
    private Double tv_without_step_up;

    /**
     * This is a primitive double, so a missing unfulfilled_sip reads as 0.0 instead of null.
     */
    @SerializedName("unfulfilled_sip")
    private double unfulfilled_sip;


    public String getAverageReturn() {
        return average_return;
    }

    public String getCreatedAt() {
        return created_at;
    }

    public Double getCurrentValue() {
        return currentValue;
    }

    public String getEndDate() {
        return end_date;
    }

    public String getGoalCategory() {
        return goal_category;
    }

    public String getGoalName() {
        return goal_name;
    }

    /**
     * Returns goal_payment_type.
     */
    public String getTallaDexType() {
        return goal_payment_type;
    }

    public String getId() {
        return id;
    }

    public Double getMonthlyPayment() {
        return monthly_payment;
    }

    public Double getOneTimePayment() {
        return one_time_payment;
    }

    public List<PaymentDate> getPaymentDates() {
        return payment_dates;
    }

    public String getPaymentFrequency() {
        return payment_frequency;
    }

    public String getStartDate() {
        return start_date;
    }

    public String getStatus() {
        return status;
    }

    public Double getStepup() {
        return stepup;
    }

    public List<GoalTag> getTags() {
        return tags;
    }

    public Double getTargetValue() {
        return target_value;
    }

    public List<GoalDetailRiskObject> getRiskObject() {
        return risk_object;
    }

    public double getUnfulfilledSip() {
        return unfulfilled_sip;
    }

    public Double getCashInTransit() {
        return cash_in_transit;
    }

    public String getNextStepUpDate() {
        return next_step_up_date;
    }

    public String getPausedTill() {
        return paused_till;
    }

    public String getGoalSetupDate() {
        return goal_setup_date;
    }


    public Double getTvWithoutStepUp() {
        return tv_without_step_up;
    }

    /**
     * Replaces the parsed tv_without_step_up value; passing null makes getTvWithoutStepUp return
     * null.
     */
    public void setTvWithoutStepUp(Double tvWithoutStepUp) {
        this.tv_without_step_up = tvWithoutStepUp;
    }
}
