/*
 * A named portfolio whose portfolio_details key holds GoalGroup entries, not the PortfolioDetail
 * list used by GroupedPortfolio, and only that list has a getter.
 */
package holdings;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PortfolioSummary {
	@SerializedName(value = "portfolio_name")
	private String portfolioName;

	@SerializedName(value = "portfolio_id")
	private String portfolioId;
	@SerializedName(value = "portfolio_details")
	private List<GoalGroup> portfolioDetails;


	public final List<GoalGroup> getPortfolioDetails() {
		return portfolioDetails;
	}

}
