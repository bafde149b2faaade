/*
 * Serializable Gson model of one savings goal: category, option, monthly payment, target value and
 * year, plus id, current value and target date.
 */
package app.goal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class GoalData implements Serializable {

    @SerializedName("goal_category")
    private String goal_category;

    /**
     * Option has no getter, so it is parsed but cannot be read from outside the class.
     */
    @SerializedName("option")
    private int option;

    /**
     * The JSON key monthly_payment is stored in target_saving, so getTargetSaving returns the
     * monthly payment figure.
     */
    @SerializedName("monthly_payment")
    private double target_saving;

    @SerializedName("target_value")
    private double target_value;

    @SerializedName("target_year")
    private String target_year;

    public final String getGoalCategory() {
        return this.goal_category;
    }

    public final double getTargetSaving() {
        return this.target_saving;
    }

    public final double getTargetValue() {
        return this.target_value;
    }

    public final String getTargetYear() {
        return this.target_year;
    }

    @SerializedName("goal_id")
    private String goal_id;

    /**
     * The numeric fields are primitive doubles and read as 0.0 when their keys are absent.
     */
    @SerializedName("current_value")
    private double current_value;

    @SerializedName("target_date")
    private String target_date;

    public final String getGoalId() {
        return this.goal_id;
    }

    public final double getCurrentValue() {
        return this.current_value;
    }

    public final String getTargetDate() {
        return this.target_date;
    }
}
