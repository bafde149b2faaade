package com.talvaren.android.response_pojoUtility;

import ri.a_2;
import ri.c_2;

/**
 * One watchlist row. totalInstruments is boxed and can be null; eligibleToAdd is false until set.
 */
public final class WatchlistEntry {
    @a_2
    @c_2("watchlist_name")
    private String watchlistName;
    @a_2
    @c_2("total_instruments")
    private Integer totalInstruments;
    @a_2
    @c_2("eligible_to_add")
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
