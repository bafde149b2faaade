/*
 * Gson model of one goal the user has invested in. It bundles the plan (dates, target, one-time
 * and monthly amounts, step-up), the valuation (current and invested value, completion percentage,
 * average return), and the tags, payment dates and nested risk object. It is Serializable, so Java
 * serialization succeeds only if PaymentDate, GoalTag and GoalDetailRiskObject are serializable
 * too. Several getters are aliases: getTags and getGoalTags, getId and getGoalId, and
 * getTallaDexType and getPaymentType each return the same field.
 */
package com.talvaren.android.response_pojoUtility.goal_dashboard.goal_invested_user;

import com.talvaren.android.response_pojoUtility.goal_details.GoalDetailRiskObject;
import com.talvaren.android.response_pojoUtility.goal_setup.PaymentDate;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class InvestedGoal implements Serializable{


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
     * Primitive doubles such as target_value read as 0.0 when the key is absent, so a real zero
     * cannot be told apart from a missing value.
     */
    @SerializedName("target_value")
    private double target_value;

    @SerializedName("one_time_payment_mandate")
    private String one_time_payment_mandate;

    @SerializedName("one_time_payment")
    private double one_time_payment;

    @SerializedName("monthly_payment")
    private double monthly_payment;

    @SerializedName("mandate")
    private String mandate;

    /**
     * stepup is a String here, while GoalDetails holds it as a Double.
     */
    @SerializedName("stepup")
    private String stepup;

    @SerializedName("goal_risk")
    private String goal_risk;

    @SerializedName("portfolio")
    private String portfolio;

    @SerializedName("status")
    private String status;

    @SerializedName("created_at")
    private String created_at;

    @SerializedName("updated_at")
    private String updated_at;

    boolean selected;

    @SerializedName("goal_payment_type")
    private String goal_payment_type;

    @SerializedName("payment_dates")
    List<PaymentDate> payment_dates;

    @SerializedName("goal_risk_obj")
    private GoalDetailRiskObject goalRiskObjectResponse;

    @SerializedName("current_value")
    private double current_value;

    @SerializedName("invested_value")
    private double invested_value;

    @SerializedName("goal_completion_percentage")
    private int goal_completion_percentage;

    @SerializedName("payment_frequency")
    private String payment_frequency;

    @SerializedName("tags")
    private List<GoalTag> tags;

    @SerializedName("product")
    private String product;

    /**
     * This is a boxed Double, so unlike the other amounts it is null when missing. Callers that
     * unbox getAverageReturn must check for null first.
     */
    @SerializedName("average_return")
    private Double average_return;

    @SerializedName("currency")
    private String currency;



    public Double getAverageReturn() {
        return average_return;
    }

    public String getCreatedAt() {
        return created_at;
    }

    public double getCurrentValue() {
        return current_value;
    }

    public String getEndDate() {
        return end_date;
    }

    public GoalDetailRiskObject getGoalRiskObject() {
        return goalRiskObjectResponse;
    }

    public String getGoalCategory() {
        return goal_category;
    }

    public int getGoalCompletionPercentage() {
        return goal_completion_percentage;
    }

    public String getGoalName() {
        return goal_name;
    }

    /**
     * Returns goal_payment_type, the same value as getPaymentType.
     */
    public String getTallaDexType() {
        return goal_payment_type;
    }

    public String getId() {
        return id;
    }

    public double getInvestedValue() {
        return invested_value;
    }

    public double getMonthlyPayment() {
        return monthly_payment;
    }

    public double getOneTimePayment() {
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

    public String getStepup() {
        return stepup;
    }

    public List<GoalTag> getTags() {
        return tags;
    }

    public double getTargetValue() {
        return target_value;
    }

    /**
     * Returns the same list reference as getTags, so a change made through either one affects the
     * single stored list.
     */
    public List<GoalTag> getGoalTags() {
        return tags;
    }

    /**
     * Alias of getId.
     */
    public String getGoalId() {
        return id;
    }

    public String getPaymentType() {
        return goal_payment_type;
    }
}
