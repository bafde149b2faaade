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
    @SerializedName(value = "market_status")
    private String marketStatus;
    /** "market_open" while the market is open; callers compare the text exactly. */
    public final String getMarketStatus() {
        return this.marketStatus;
    }
    public final String getStatus() {
        return this.marketStatus;
    }
    // Callers read the current session's times as openTime/closeTime.
    public final String getOpenTime() {
        return this.marketOpenTime;
    }
    public final String getCloseTime() {
        return this.marketCloseTime;
    }
    // While the market is closed the chart spans the previous session; while open, the current one.
    public final String getCloseStart() {
        return this.previousOpenTime;
    }
    public final String getCloseEnd() {
        return this.previousCloseTime;
    }
    public final String getOpenStart() {
        return this.marketOpenTime;
    }
    public final String getOpenEnd() {
        return this.marketCloseTime;
    }
}
