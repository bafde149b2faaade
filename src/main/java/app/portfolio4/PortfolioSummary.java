/*
 * Portfolio summary under data in PortfolioSummaryResponse: totals, holdings grouped by goal,
 * asset allocation kept as raw Gson JsonObjects, and an instrument map whose
 * instrument_appreciate_id key also appears on each Holding.
 */
package app.portfolio4;

import com.google.gson.JsonObject;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class PortfolioSummary implements Serializable {
    @SerializedName("total_invested")
    private double total_invested;

    /**
     * Boxed, so it is null when the key is absent, while total_invested, a primitive, falls back
     * to 0.0.
     */
    @SerializedName("total_invested_inr")
    private Double total_invested_inr;

    /**
     * The field name differs from its key: JSON total_current_value lands in current_value.
     */
    @SerializedName("total_current_value")
    private double current_value;

    @SerializedName("grouped_portfolio")
    private List<GoalGroup> grouped_portfolio;

    /**
     * Kept as a raw JsonObject, so callers read its keys at runtime instead of through bound
     * fields.
     */
    @SerializedName("asset_allocation")
    private JsonObject asset_allocation;

    @SerializedName("asset_allocation_details")
    private ArrayList<JsonObject> asset_allocation_details;

    @SerializedName("instrument_map")
    private List<InstrumentMapping> instrument_map;

    public PortfolioSummary() {
        // Default constructor
    }

    public Double getTotalInvestedInr() {
        return total_invested_inr;
    }

    public JsonObject getAssetAllocation() {
        return asset_allocation;
    }

    public ArrayList<JsonObject> getAssetAllocationDetails() {
        return asset_allocation_details;
    }

    public double getCurrentValue() {
        return current_value;
    }

    public List<GoalGroup> getGroupedPortfolio() {
        return grouped_portfolio;
    }

    public List<InstrumentMapping> getInstrumentMap() {
        return instrument_map;
    }
}
