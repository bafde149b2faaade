/*
 * One order in a portfolio, listing its PortfolioDetail entries.
 */
package holdings;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class IndividualOrder {

	@SerializedName("portfolio_details")
	private List<PortfolioDetail> portfolioDetails;

	/**
	 * Typed Object, so Gson stores a JSON string as a String and a JSON number as a Double.
	 */
	@SerializedName("portfolio_id")
	private Object portfolioId;

	public final List<PortfolioDetail> getPortfolioDetails() {
		return portfolioDetails;
	}

	@Override
	public final String toString() {
		return "IndividualOrdersItem{portfolio_details = '" + portfolioDetails + "',portfolio_id = '" + portfolioId + "'}";
	}
}
