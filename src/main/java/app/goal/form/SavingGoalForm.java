/*
 * Saving-goal request body that callers fill through setters and Gson writes as JSON.
 */
package app.goal.form;

import com.google.gson.annotations.SerializedName;

public final class SavingGoalForm {
    @SerializedName(value = "goal_category")
    private String goal_category;
    @SerializedName(value = "target_year")
    private String target_year;
    /**
     * The JSON key is "monthly_saving" although the field and its setter say target saving, so
     * whatever setTargetSaving receives is sent under that key.
     */
    @SerializedName(value = "monthly_saving")
    private int target_saving;
    @SerializedName(value = "option")
    private int option;

    public void selectOptionOne() {
        this.option = 1;
    }

    public void setGoalCategory(String goal_category) {
        this.goal_category = goal_category;
    }

    public void setTargetYear(String year) {
        this.target_year = year;
    }

    public void setTargetSaving(int target_saving) {
        this.target_saving = target_saving;
    }
}
