/*
 * Gson model for one goal's holdings: current value in two precisions, invested totals in INR and
 * USD, and nested grouped summaries, individual orders and total instrument quantity. Getters
 * cover every part except the instrument quantity, which appears only in toString. The values are
 * filled by Gson and never computed here.
 */
package app.goal3;

import holdings.IndividualOrder;
import holdings.PortfolioSummary;
import holdings.TotalInstrumentQuantity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class GoalPortfolio {
    /**
     * Primitive doubles stay 0.0 when their key is missing, so a zero value cannot be told apart
     * from an absent one.
     */
    @SerializedName("current_value")
    private double current_value;
    @SerializedName("current_value_high_precision")
    private double current_value_high_precision;
    /**
     * The lists stay null when their keys are absent, so callers iterating them need a null check.
     */
    @SerializedName("grouped_portfolio")
    private List<PortfolioSummary> groupedPortfolio;
    @SerializedName("individual_orders")
    private List<IndividualOrder> individualOrders;
    @SerializedName("total_instrument_quantity")
    private TotalInstrumentQuantity totalInstrumentQuantity;
    @SerializedName("total_invested_inr")
    private double total_invested_inr;
    @SerializedName("total_invested_usd")
    private double total_invested_usd;

    public final double getCurrentValue() {
        return this.current_value;
    }

    public final double getCurrentValueHighPrecision() {
        return this.current_value_high_precision;
    }

    public final List<PortfolioSummary> getGroupedPortfolio() {
        return this.groupedPortfolio;
    }

    public final List<IndividualOrder> getIndividualOrders() {
        return this.individualOrders;
    }

    public final double getTotalInvestedInr() {
        return this.total_invested_inr;
    }

    public final double getTotalInvestedUsd() {
        return this.total_invested_usd;
    }

    @Override
    public final String toString() {
        // Prints only the three nested parts, using their own toString, and leaves out every
        // numeric total. A null list prints as the text "null".
        return "Goal{individual_orders = '" + this.individualOrders + "',total_instrument_quantity = '"
                + this.totalInstrumentQuantity + "',grouped_portfolio = '" + this.groupedPortfolio + "'}";
    }

    /** Same as getTotalInvestedUsd; callers convert it to rupees. */
    public final double getTotalInvested() {
        return getTotalInvestedUsd();
    }
}
