/*
 * Payload under "data" in a goal list reply, holding the goals under "goal_list" and the count
 * information under "pagination".
 */
package app.goal4;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class GoalListData implements Serializable {

    @Expose
    @SerializedName("goal_list")
    private List<GoalDetails> goalListDataDetailsResponseList;

    @Expose
    @SerializedName("pagination")
    private PaginationInfo goalListCountResponse;

    /**
     * Null if "goal_list" is missing, so callers must check before iterating.
     */
    public final List<GoalDetails> getGoalListDataDetailsResponseList() {
        return this.goalListDataDetailsResponseList;
    }

    public final PaginationInfo getGoalListCountResponse() {
        return this.goalListCountResponse;
    }
}
