/*
 * Holds three sharing preferences: news and research, and order activity, as booleans, and
 * watchlist updates as a string. Several getters read the same field: getShareOrderActivity,
 * isShareOrdersEnabled and isShareOrders all return shareOrderActivity. Likewise getShareWatchlist
 * matches getShareWatchlistUpdates, and isShareNews matches getShareNewsAndResearchPerspectives.
 */
package app.settings2;

import com.google.gson.annotations.SerializedName;

public final class NotificationPreferences {
    @SerializedName("share_news_and_research_perspectives")
    private boolean shareNewsAndResearchPerspectives;
    @SerializedName("share_order_activity")
    private boolean shareOrderActivity;
    /**
     * Watchlist sharing is a String, not a boolean, so callers compare its text and must handle
     * null.
     */
    @SerializedName("share_watchlist_updates")
    private String shareWatchlistUpdates;

    public final String getShareWatchlistUpdates() {
        return this.shareWatchlistUpdates;
    }

    public final boolean getShareNewsAndResearchPerspectives() {
        return this.shareNewsAndResearchPerspectives;
    }

    public final boolean getShareOrderActivity() {
        return this.shareOrderActivity;
    }

    public final String getShareWatchlist() {
        return shareWatchlistUpdates;
    }

    public final boolean isShareOrdersEnabled() {
        return shareOrderActivity;
    }

    public final boolean isShareOrders() {
        return shareOrderActivity;
    }

    public final boolean isShareNews() {
        return shareNewsAndResearchPerspectives;
    }
}
