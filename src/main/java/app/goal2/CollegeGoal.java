/*
 * Carries one college savings goal as Gson decodes it. Each field takes the JSON key named beside
 * it, and the getters expose the age, type, timing and money figures without changing them. These
 * fields carry no @Expose, so a Gson that requires @Expose leaves them all at their defaults.
 */
package app.goal2;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class CollegeGoal implements Serializable {
    @SerializedName(value = "college_start_date")
    private String college_start_date;
    @SerializedName(value = "college_type")
    private String college_type;
    public final String getCollegeType() {
        return this.college_type;
    }
    @SerializedName(value = "currency")
    private String currency;
    /**
     * A primitive int: a missing key gives 0, and a fractional value such as 4.5 makes Gson reject
     * the whole reply.
     */
    @SerializedName(value = "current_age")
    private int current_age;
    public final int getCurrentAge() {
        return this.current_age;
    }
    @SerializedName(value = "expenses_with_inflation")
    private double expenses_with_inflation;
    public final double getExpensesWithInflation() {
        return this.expenses_with_inflation;
    }
    @SerializedName(value = "goal_category")
    private String goal_category;
    public final String getGoalCategory() {
        return this.goal_category;
    }
    @SerializedName(value = "higher_education_starts")
    private String higher_education_starts;
    public final String getHigherEducationStarts() {
        return this.higher_education_starts;
    }
    @SerializedName(value = "monthly_payment")
    private double monthly_payment;
    @SerializedName(value = "target_value")
    private double target_value;
    public final double getTargetValue() {
        return this.target_value;
    }
    /**
     * Unlike the other figures, this is a boxed Double, so it stays null when the key is absent.
     */
    @SerializedName(value = "years_left_for_college")
    private Double years_left_for_college;
    public final Double getYearsLeftForCollege() {
        return this.years_left_for_college;
    }
}
