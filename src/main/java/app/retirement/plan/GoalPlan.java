/*
 * Goal plan returned inside GoalPlanResponse and filled by Gson from snake_case keys; only the
 * category, the ages and the target value have getters. It implements Serializable without
 * declaring a serialVersionUID, so the JVM derives one from the class shape, and adding or
 * removing fields changes it.
 */
package app.retirement.plan;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public final class GoalPlan implements Serializable {
    @SerializedName(value = "goal_category")
    private String goal_category;
    @SerializedName(value = "option")
    private int option;
    @SerializedName(value = "current_age")
    private int current_age;
    @SerializedName(value = "retirement_age")
    private int retirement_age;
    /**
     * Boxed, so getTargetValue returns null when the key is missing, while the int ages read as 0.
     */
    @SerializedName(value = "target_value")
    private Double target_value;
    @SerializedName(value = "target_year")
    private String target_year;
    @SerializedName(value = "monthly_payment")
    private Double monthly_payment;
    @SerializedName(value = "monthly_expenses")
    private Double monthly_expenses;
    @SerializedName(value = "currency")
    private String currency;
    @SerializedName(value = "monthly_saving")
    private Double monthly_saving;

    public int getCurrentAge() {
        return current_age;
    }

    public String getGoalCategory() {
        return goal_category;
    }

    public int getRetirementAge() {
        return retirement_age;
    }

    public Double getTargetValue() {
        return target_value;
    }
}
