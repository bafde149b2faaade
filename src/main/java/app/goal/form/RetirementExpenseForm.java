/*
 * Retirement-expense request body: callers set the ages, monthly expenses and category, then Gson
 * writes the fields under their snake_case keys.
 */
package app.goal.form;

import com.google.gson.annotations.SerializedName;

public final class RetirementExpenseForm {
    @SerializedName(value = "goal_category")
    private String goal_category;
    @SerializedName(value = "current_age")
    private int current_age;
    @SerializedName(value = "retirement_age")
    private int retirement_age;
    /**
     * Whole numbers only, so a fractional amount must be rounded before it is set. If never set,
     * it serializes as 0.
     */
    @SerializedName(value = "monthly_expenses")
    private int monthly_expenses;
    @SerializedName(value = "option")
    private int option;

    public void selectOptionOne() {
        this.option = 1;
    }

    public void setCurrentAge(int age) {
        this.current_age = age;
    }

    public void setRetirementAge(int age) {
        this.retirement_age = age;
    }

    public void setMonthlyExpenses(int monthly_expenses) {
        this.monthly_expenses = monthly_expenses;
    }

    public void setGoalCategory(String goal_category) {
        this.goal_category = goal_category;
    }
}
