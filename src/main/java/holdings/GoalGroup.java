/*
 * Groups held items under one goal id and category, and PortfolioSummary keeps a list of these
 * groups; only the item list has a getter.
 */
package holdings;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class GoalGroup {

	@SerializedName(value = "goal_id")
	private String goal_id;
	@SerializedName(value = "goal_details")
	private List<HoldingItem> goal_details;
	@SerializedName(value = "goal_category")
	private String goal_category;

	public final List<HoldingItem> getGoalDetails() {
		return goal_details;
	}

}
