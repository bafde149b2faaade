/*
 * Gson-mapped savings goal with current and target amounts, a target year and inflation-adjusted
 * expenses. It implements Serializable so an instance can pass through Java serialization, and
 * every getter returns its parsed field unchanged.
 */
package app.model.goal;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class GoalDetails implements Serializable {
    /**
     * The amount fields are primitive doubles, so an absent or null key leaves them at 0.0 rather
     * than null.
     */
    @SerializedName("current_value")
    private double current_value;

    @SerializedName("goal_category")
    private String goal_category;

    @SerializedName("saving_for")
    private String saving_for;

    @SerializedName("currency")
    private String currency;

    @SerializedName("target_value")
    private double target_value;

    /**
     * The target year is a string, so no range or numeric check applies to it.
     */
    @SerializedName("target_year")
    private String target_year;

    @SerializedName("monthly_payment")
    private double monthly_payment;

    @SerializedName("down_payment_valuation")
    private double down_payment_valuation;

    @SerializedName("expenses_with_inflation")
    private double expenses_with_inflation;


    public final double getCurrentValue() { return this.current_value; }

    public final double getDownPaymentValuation() { return this.down_payment_valuation; }

    public final double getExpensesWithInflation() { return this.expenses_with_inflation; }

    public final String getGoalCategory() { return this.goal_category; }

    public final String getSavingFor() { return this.saving_for; }

    public final double getTargetValue() { return this.target_value; }

    public final String getTargetYear() { return this.target_year; }
}
