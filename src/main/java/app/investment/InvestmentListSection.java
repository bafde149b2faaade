/*
 * Holder pairing a header string with a list of InvestmentItem, with no Gson annotations. The
 * setter stores the list reference as given, so later changes to that list show up here.
 */
package app.investment;

import java.util.ArrayList;

public final class InvestmentListSection {

	private String header;
	private ArrayList<InvestmentItem> investmentListItems;

	public String getHeader() {
		return header;
	}

	public ArrayList<InvestmentItem> getInvestmentListItems() {
		return investmentListItems;
	}

	public void setHeader(String header) {
		this.header = header ;
	}

	public void setInvestmentListItems(ArrayList<InvestmentItem> investmentListItems) {
		this.investmentListItems = investmentListItems;
	}

}
