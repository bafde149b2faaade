/*
 * Summarises a fraction portfolio: individual orders and grouped portfolios as lists of
 * PortfolioDetail entries, per-instrument totals, and invested, current and saved amounts.
 * HoldingsData uses this one type for both its fraction and change_savings sections. A missing
 * numeric key reads as 0.0.
 */
package holdings;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class FractionData {

	@SerializedName("individual_orders")
	private List<IndividualOrder> individualOrders;

	/**
	 * Bound to a class with two fixed keys, whereas ProPortfolio reads the same key into a map; no
	 * getter exposes it.
	 */
	@SerializedName("total_instrument_quantity")
	private TotalInstrumentQuantity totalInstrumentQuantity;

	@SerializedName("grouped_portfolio")
	private List<GroupedPortfolio> groupedPortfolio;

	@SerializedName(value = "total_invested_usd")
	private double total_invested_usd;

	@SerializedName(value = "total_invested_inr")
	private double total_invested_inr;

	@SerializedName(value = "current_value")
	private double current_value;

	/**
	 * Read from its own key, since nothing here derives it from current_value.
	 */
	@SerializedName(value = "current_value_high_precision")
	private double current_value_high_precision;

	@SerializedName(value = "total_saved_till_date_inr")
	private double total_saved_till_date_inr;

	public final double getCurrentValue(){
		return current_value;
	}

	public final double getCurrentValueHighPrecision(){
		return current_value_high_precision;
	}

	public final List<GroupedPortfolio> getGroupedPortfolio() {
		return groupedPortfolio;
	}

	public final List<IndividualOrder> getIndividualOrders() {
		return individualOrders;
	}

	public final double getTotalInvestedInr() {
		return total_invested_inr;
	}

	public final double getTotalInvestedUsd() {
		return total_invested_usd;
	}
	public final double getTotalSavedTillDateInr() {
		return total_saved_till_date_inr;
	}

	@Override
	public final String toString() {
		// Prints only the two lists and the totals object, not the amounts.
		return "Fraction{individual_orders = '" + individualOrders + "',total_instrument_quantity = '" + totalInstrumentQuantity + "',grouped_portfolio = '" + groupedPortfolio + "'}";
	}
}
