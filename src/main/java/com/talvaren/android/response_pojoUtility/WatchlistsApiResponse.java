package com.talvaren.android.response_pojoUtility;

import ri.c_2;

/**
 * getData can return null, so check it before reading the watchlists.
 */
public final class WatchlistsApiResponse {
    @c_2("status")
    private boolean status;
    @c_2("data")
    private WatchlistsData data;
    @c_2("message")
    private String message;
    @c_2("type")
    private String type;

    public final WatchlistsData getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }
}
