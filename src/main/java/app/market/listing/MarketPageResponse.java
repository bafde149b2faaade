/*
 * Gson model of one page of market instruments, with the market status and pagination. The message
 * and type fields are parsed but have no getters.
 */
package app.market.listing;

import java.util.List;

import app.pojo.toppicks.Instrument;
import com.google.gson.annotations.SerializedName;

public final class MarketPageResponse {
    @SerializedName("data")
    private List<Instrument> data;
    /**
     * The market status is kept as a raw string and is not mapped to an enum.
     */
    @SerializedName("market_status")
    private String marketStatus;
    @SerializedName("message")
    private String message;
    /**
     * This holds the paging details for this page, separate from the instruments in data.
     */
    @SerializedName("pagination")
    private Pagination pagination;
    @SerializedName("status")
    private boolean status;
    @SerializedName("type")
    private String type;

    /**
     * The list is null when the data key is missing.
     */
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
