/*
 * Investment-goal request body that callers build through setters and Gson writes as JSON; it has
 * no getters.
 */
package app.goal.form;

import com.google.gson.annotations.SerializedName;

public final class InvestmentGoalForm {
    @SerializedName(value = "goal_category")
    private String goal_category;
    @SerializedName(value = "saving_for")
    private String saving_for;
    @SerializedName(value = "target_year")
    private String target_year;
    /**
     * Boxed Double, so an unset value is null and Gson omits it by default. The primitive option,
     * by contrast, goes out as 0 until selectOptionOne sets it to 1.
     */
    @SerializedName(value = "current_value")
    private Double current_value;
    @SerializedName(value = "option")
    private int option;

    public void selectOptionOne() {
        this.option = 1;
    }

    public void setGoalCategory(String goal_category) {
        this.goal_category = goal_category;
    }

    public void setSavingFor(String saving_for) {
        this.saving_for = saving_for;
    }

    public void setTargetYear(String target_year) {
        this.target_year = target_year;
    }

    public void setCurrentValue(Double current_value) {
        this.current_value = current_value;
    }
}
