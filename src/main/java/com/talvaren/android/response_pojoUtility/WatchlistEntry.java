/*
 * Gson model of one watchlist with its name, its instrument count and whether an item may be
 * added; the eligibility flag can be changed after parsing.
 */
package com.talvaren.android.response_pojoUtility;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class WatchlistEntry {
    @Expose
    @SerializedName("watchlist_name")
    private String watchlistName;
    @Expose
    @SerializedName("total_instruments")
    private Integer totalInstruments;
    /**
     * Primitive boolean, so a missing eligible_to_add key parses as false.
     */
    @Expose
    @SerializedName("eligible_to_add")
    private boolean eligibleToAdd;

    public final boolean isEligibleToAdd() {
        return this.eligibleToAdd;
    }

    public final String getWatchlistName() {
        return this.watchlistName;
    }

    public final void setEligibleToAdd(boolean eligibleToAdd) {
        this.eligibleToAdd = eligibleToAdd;
    }
}
