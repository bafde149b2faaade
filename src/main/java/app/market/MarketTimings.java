package app.market;

import com.google.gson.annotations.SerializedName;

/**
 * Times are kept as the server's raw text. Nothing here parses them or applies a time zone, so
 * comparisons depend on that text.
 */
public final class MarketTimings {
    public final String getMarketCloseTime() {
        return this.marketCloseTime;
    }
    @SerializedName(value = "market_close_time")
    private String marketCloseTime;
    public final String getMarketOpenTime() {
        return this.marketOpenTime;
    }
    @SerializedName(value = "market_open_time")
    private String marketOpenTime;
    public final String getPreviousCloseTime() {
        return this.previousCloseTime;
    }
    @SerializedName(value = "previous_close_time")
    private String previousCloseTime;
    public final String getPreviousOpenTime() {
        return this.previousOpenTime;
    }
    @SerializedName(value = "previous_open_time")
    private String previousOpenTime;
}
