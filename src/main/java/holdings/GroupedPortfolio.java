/*
 * Names a portfolio and lists its PortfolioDetail holdings, and FractionData keeps a list of these
 * under grouped_portfolio. portfolio_id is bound but has no getter.
 */
package holdings;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class GroupedPortfolio {
	@SerializedName(value = "portfolio_name")
	private String portfolioName;

	@SerializedName(value = "portfolio_id")
	private String portfolioId;
	@SerializedName(value = "portfolio_details")
	private List<PortfolioDetail> portfolioDetails;


	public final List<PortfolioDetail> getPortfolioDetails() {
		return portfolioDetails;
	}

	public final String getPortfolioName() {
		return portfolioName;
	}


}
