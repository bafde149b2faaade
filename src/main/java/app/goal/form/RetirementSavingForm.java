/*
 * Retirement-saving request body with the same shape as RetirementExpenseForm but a monthly saving
 * amount; Gson writes it as JSON.
 */
package app.goal.form;

import com.google.gson.annotations.SerializedName;

public final class RetirementSavingForm {
    @SerializedName(value = "goal_category")
    private String goal_category;
    @SerializedName(value = "current_age")
    private int current_age;
    @SerializedName(value = "retirement_age")
    private int retirement_age;
    @SerializedName(value = "monthly_saving")
    private int monthly_saving;
    @SerializedName(value = "option")
    private int option;

    /**
     * Sets option to 2, where the other goal forms set 1. Without this call the option is sent as
     * 0.
     */
    public void selectOptionTwo() {
        this.option = 2;
    }

    public void setCurrentAge(int age) {
        this.current_age = age;
    }

    public void setRetirementAge(int age) {
        this.retirement_age = age;
    }

    public void setMonthlySaving(int monthly_saving) {
        this.monthly_saving = monthly_saving;
    }

    public void setGoalCategory(String goal_category) {
        this.goal_category = goal_category;
    }
}
