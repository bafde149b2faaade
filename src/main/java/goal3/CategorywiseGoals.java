/*
 * Holds the CategoryGoal entries found under the categorywise_goal_count key.
 */
package goal3;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CategorywiseGoals implements Serializable {

    @Expose
    @SerializedName("categorywise_goal_count")
    private List<CategoryGoal> categorywise_goal_counts;

    /**
     * Returns the stored list itself, or null when the key was absent.
     */
    public final List<CategoryGoal> getCategorywiseGoalCounts() {
        return categorywise_goal_counts;
    }
}
