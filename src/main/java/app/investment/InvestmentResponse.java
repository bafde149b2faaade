/*
 * Payload that InvestmentApiResponse nests under "data": the total invested as a string plus the
 * "investment_list" array of InvestmentItem.
 */
package app.investment;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class InvestmentResponse {

	@SerializedName("total_invested")
	private String totalInvested;

	@SerializedName("investment_list")
	private List<InvestmentItem> investmentList;

	public InvestmentResponse() {}

	public List<InvestmentItem> getInvestmentList() {
		return investmentList;
	}

	public String getTotalInvested() {
		return totalInvested;
	}

}
