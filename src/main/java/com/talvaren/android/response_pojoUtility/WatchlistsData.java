/*
 * Gson payload with a watchlist count, a limit-reached flag and the list of WatchlistEntry items;
 * only the list has a getter.
 */
package com.talvaren.android.response_pojoUtility;

import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class WatchlistsData {
    @Expose
    @SerializedName("total_watch_lists")
    private Integer totalWatchLists;
    @Expose
    @SerializedName("watch_list_limit_reached")
    private Boolean watchListLimitReached;
    @Expose
    @SerializedName("watch_lists")
    private List<WatchlistEntry> watchLists;

    public final List<WatchlistEntry> getWatchLists() {
        return this.watchLists;
    }
}
