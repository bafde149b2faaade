/*
 * Education-goal request body: callers fill it through setters, and Gson writes it as JSON under
 * the snake_case keys.
 */
package app.goal.form;

import com.google.gson.annotations.SerializedName;

public final class EducationGoalForm {
    /**
     * Primitive ints are always written, so an unset age or option goes out as 0. Unset strings
     * stay null, and Gson leaves them out unless null serialization is on.
     */
    @SerializedName(value = "current_age")
    private int current_age;
    @SerializedName(value = "higher_education_starts")
    private String higher_education_starts;
    @SerializedName(value = "college_type")
    private String college_type;
    @SerializedName(value = "goal_category")
    private String goal_category;
    @SerializedName(value = "option")
    private int option;

    public void selectOptionOne() {
        this.option = 1;
    }

    public void setCollegeType(String college_type) {
        this.college_type = college_type;
    }

    public void setCurrentAge(int age) {
        this.current_age = age;
    }

    public void setHigherEducationStarts(String starts) {
        this.higher_education_starts = starts;
    }

    public void setGoalCategory(String goal_category) {
        this.goal_category = goal_category;
    }
}
