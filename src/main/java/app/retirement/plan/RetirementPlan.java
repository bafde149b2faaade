/*
 * Retirement plan carried by RetirementPlanResponse, filled by Gson and read through getters.
 * Dates and the retirement-by value stay as raw strings, and the monetary figures are boxed
 * Doubles that are null when absent. Like GoalPlan, it is Serializable with a computed
 * serialVersionUID, so changing its fields prevents deserializing instances serialized before the
 * change.
 */
package app.retirement.plan;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public final class RetirementPlan implements Serializable {
    @SerializedName(value = "goal_category")
    private String goal_category;
    /**
     * Primitive, so a missing age reads as 0, not null: a payload without current_age makes
     * getCurrentAge() return 0.
     */
    @SerializedName(value = "current_age")
    private int current_age;
    @SerializedName(value = "retirement_age")
    private int retirement_age;
    @SerializedName(value = "retirement_date")
    private String retirement_date;
    @SerializedName(value = "retirement_by")
    private String retirement_by;
    @SerializedName(value = "target_value")
    private Double target_value;
    @SerializedName(value = "monthly_payment")
    private Double monthly_payment;
    @SerializedName(value = "currency")
    private String currency;
    @SerializedName(value = "expenses_with_inflation")
    private Double expenses_with_inflation;
    @SerializedName(value = "current_expenses")
    private Double current_expenses;

    public int getCurrentAge() {
        return current_age;
    }

    public Double getCurrentExpenses() {
        return current_expenses;
    }

    public Double getExpensesWithInflation() {
        return expenses_with_inflation;
    }

    public String getGoalCategory() {
        return goal_category;
    }

    public int getRetirementAge() {
        return retirement_age;
    }

    public String getRetirementBy() {
        return retirement_by;
    }

    public String getRetirementDate() {
        return retirement_date;
    }

    public Double getTargetValue() {
        return target_value;
    }
}
