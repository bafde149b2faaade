package com.talvaren.android.response_pojoUtility;

import java.util.List;
import ri.a_2;
import ri.c_2;

/**
 * getWatchLists returns null when the list was never filled, not an empty list.
 */
public final class WatchlistsData {
    @a_2
    @c_2("total_watch_lists")
    private Integer totalWatchLists;
    @a_2
    @c_2("watch_list_limit_reached")
    private Boolean watchListLimitReached;
    @a_2
    @c_2("watch_lists")
    private List<WatchlistEntry> watchLists;

    public final List<WatchlistEntry> getWatchLists() {
        return this.watchLists;
    }
}
