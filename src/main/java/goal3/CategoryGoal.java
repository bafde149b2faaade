/*
 * One category's goal entry with name, count, helper text and id, each filled from the identical
 * snake_case key. Getters cover all but id.
 */
package goal3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CategoryGoal {

    @Expose
    @SerializedName("category_name")
    private String category_name;

    /**
     * Primitive int, so a missing goal_count key reads as 0, not null.
     */
    @Expose
    @SerializedName("goal_count")
    private int goal_count;

    @Expose
    @SerializedName("helper_text")
    private String helper_text;

    @Expose
    @SerializedName("id")
    private String id;

    public final int getGoalCount() {
        return goal_count;
    }

    public final String getHelperText() {
        return helper_text;
    }

    public final String getCategoryName() {
        return category_name;
    }
}
