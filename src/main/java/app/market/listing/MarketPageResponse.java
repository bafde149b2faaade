package app.market.listing;

import java.util.List;

import app.pojo.toppicks.Instrument;
import ri.c_2;

/**
 * One page of instruments plus its pagination block. getPagination returns null if no block was
 * set, and status reads false if never set.
 */
public final class MarketPageResponse {
    @c_2("data")
    private List<Instrument> data;
    @c_2("market_status")
    private String marketStatus;
    @c_2("message")
    private String message;
    @c_2("pagination")
    private Pagination pagination;
    @c_2("status")
    private boolean status;
    @c_2("type")
    private String type;

    public final List<Instrument> getData() {
        return this.data;
    }

    public final String getMarketStatus() {
        return this.marketStatus;
    }

    public final Pagination getPagination() {
        return this.pagination;
    }

    public final boolean getStatus() {
        return this.status;
    }
}
