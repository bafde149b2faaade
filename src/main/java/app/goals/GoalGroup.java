/*
 * Gson model for one group in GoalResponse.data: a goal_category_obj object and its list of
 * invested goals, both read through getters.
 */
package app.goals;

import com.talvaren.android.response_pojoUtility.goal_dashboard.goal_invested_user.GoalRiskObject;
import com.talvaren.android.response_pojoUtility.goal_dashboard.goal_invested_user.InvestedGoal;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class GoalGroup {

    @SerializedName("goal_category_obj")
    private GoalRiskObject goal_category_obj;

    /**
     * null rather than an empty list when the goals key is missing.
     */
    @SerializedName("goals")
    private List<InvestedGoal> goals;

    public final GoalRiskObject getGoalCategoryObj() {
        return this.goal_category_obj;
    }

    public final List<InvestedGoal> getGoals() {
        return this.goals;
    }
}
