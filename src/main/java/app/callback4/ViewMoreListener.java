package app.callback4;

import app.pojo.toppicks.InstrumentListResponse;

/**
 * Reports from the watchlist and top-picks pages of the invested dashboard: whether each page has
 * more items than it shows, and the list it loaded.
 */
public interface ViewMoreListener {

    void onTopPicksLoaded(boolean isShow, InstrumentListResponse response);

    void onWatchlistViewAllChanged(boolean isShowViewAll);

    void onWatchlistLoaded(boolean isShowViewAll, InstrumentListResponse response);

    /** The top-picks page's report (FractionTopPicksForYouFragment). */
    default void onViewMore(boolean isShow, InstrumentListResponse response) {
        onTopPicksLoaded(isShow, response);
    }

    /** The watchlist page's report with its list (FractionWatchListFragment). */
    default void updateViewMore(boolean isShowViewAll, InstrumentListResponse response) {
        onWatchlistLoaded(isShowViewAll, response);
    }

    /** The watchlist page's report without a list (FractionWatchListFragment). */
    default void setViewMoreVisible(boolean isShowViewAll) {
        onWatchlistViewAllChanged(isShowViewAll);
    }
}
