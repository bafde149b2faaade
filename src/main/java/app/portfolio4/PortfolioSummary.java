package app.portfolio4;

import com.google.gson.r_2;

import ri.c_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The list getters return the stored lists themselves, not copies.
 */
public final class PortfolioSummary implements Serializable {
    @c_2("total_invested")
    private double total_invested;

    /**
     * Boxed Double, unlike total_invested, so it can be null. Unboxing a null from
     * getTotalInvestedInr throws NullPointerException.
     */
    @c_2("total_invested_inr")
    private Double total_invested_inr;

    @c_2("total_current_value")
    private double current_value;

    @c_2("grouped_portfolio")
    private List<GoalGroup> grouped_portfolio;

    @c_2("asset_allocation")
    private r_2 asset_allocation;

    @c_2("asset_allocation_details")
    private ArrayList<r_2> asset_allocation_details;

    @c_2("instrument_map")
    private List<InstrumentMapping> instrument_map;

    public PortfolioSummary() {
        // Default constructor
    }

    public Double getTotalInvestedInr() {
        return total_invested_inr;
    }

    public r_2 getAssetAllocation() {
        return asset_allocation;
    }

    public ArrayList<r_2> getAssetAllocationDetails() {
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
