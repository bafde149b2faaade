/*
 * Holds the pro section of HoldingsData: individual orders, per-instrument quantities, invested
 * totals and current value, where missing numbers read as 0.0.
 */
package holdings;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public final class ProPortfolio {

    @SerializedName("individual_orders")
    private List<IndividualOrder> individualOrders;

    /**
     * Read into a map keyed by whatever ids the JSON holds, so any number of instruments fits,
     * whereas FractionData reads the same key into a class with two fixed fields. The values box
     * as Double, and a JSON null stays null.
     */
    @SerializedName("total_instrument_quantity")
    private Map<String, Double> totalInstrumentQuantity;

    @SerializedName(value = "total_invested_usd")
    private double total_invested_usd;

    @SerializedName(value = "total_invested_inr")
    private double total_invested_inr;

    @SerializedName(value = "current_value")
    private double current_value;

    @SerializedName(value = "current_value_high_precision")
    private double current_value_high_precision;

    /**
     * The elements are typed Object, so Gson fills them with its generic maps, lists, strings and
     * doubles, and no getter exposes them.
     */
    @SerializedName("grouped_portfolio")
    private List<Object> groupedPortfolio;

    public final double getCurrentValue(){
        return current_value;
    }

    public final double getCurrentValueHighPrecision() {
        return current_value_high_precision;
    }

    public final List<IndividualOrder> getIndividualOrders() {
        return individualOrders;
    }

    public final Map<String, Double> getTotalInstrumentQuantity() {
        return totalInstrumentQuantity;
    }

    public final double getTotalInvestedUsd() {
        return total_invested_usd;
    }

    @Override
    public final String toString() {
        return "Pro{individual_orders = '" + individualOrders + "',total_instrument_quantity = '" + totalInstrumentQuantity + "',grouped_portfolio = '" + groupedPortfolio + "'}";
    }
}
