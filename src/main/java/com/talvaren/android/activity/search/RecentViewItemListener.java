/*
 * Reacts to taps in the recently viewed list of TradeSearchFragment. A favourite tap on an
 * instrument already on the watchlist opens a yes/no confirmation, whose answer goes to
 * RecentRemoveConfirmListener. A tap on an instrument that is not yet listed logs two analytics
 * events and sends the add/remove request at once. A row tap records the screen type "recentView"
 * and opens the stock details. Both watchlist paths store the row position first and route the
 * reply to apiCallBackRecentView.
 */
package com.talvaren.android.activity.search;

import app.pojo.toppicks.Instrument;
import com.talvaren.android.R;
import com.talvaren.android.activity.search.adapter.RecentViewedAdapter.OnRecentlyReviewedListener;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.MixpanelEvents;

public final class RecentViewItemListener implements OnRecentlyReviewedListener {
    final TradeSearchFragment tradeSearchFragment;

    public RecentViewItemListener(TradeSearchFragment fragment) {
        this.tradeSearchFragment = fragment;
    }

    @Override
    public void onFavouriteClick(int position, Instrument instrument, boolean isFavourite) {
        // True means the instrument is already listed, so the tap is a removal and needs
        // confirmation; adding goes straight through.
        if (isFavourite) {
            String prefix = this.tradeSearchFragment.getResources().getString(R.string.remove_watchlist_dialog);
            // The text is the removal prompt, a space, the symbol, a space, then the
            // from-watchlist text; for symbol XYZ that is prompt + " XYZ " + suffix.
            StringBuilder message = (new StringBuilder()).append(prefix).append(" ").append(instrument.getSymbol()).append(" ").append(this.tradeSearchFragment.getResources().getString(R.string.from_watchlist));
            AppUtils.showConfirmationDialog(this.tradeSearchFragment.getContext(), this.tradeSearchFragment.getResources().getString(R.string.app_name), message.toString(), this.tradeSearchFragment.getResources().getString(R.string.yes), this.tradeSearchFragment.getResources().getString(R.string.no), new RecentRemoveConfirmListener(this, position, instrument));
        } else {
            MixpanelEvents.trackAssetAction(this.tradeSearchFragment.getActivity(), "add to wishlist", "TradeSearchFragment", instrument.getSymbol());
            AnalyticsTracker.sendAssetStatusEvent(this.tradeSearchFragment.getActivity(), "add to wishlist", "TradeSearchFragment", true, "", instrument.getSymbol());
            // Stored before the request so the callback can find which recently viewed row to
            // update.
            TradeSearchFragment.setAddRemovePositionRecentViewed(this.tradeSearchFragment, position);
            TradeSearchFragment.getRepository(this.tradeSearchFragment).addRemoveWatchlist(this.tradeSearchFragment.apiCallBackRecentView, TradeSearchFragment.buildRequestJson(this.tradeSearchFragment, instrument.getInternalId()));
        }
    }

    @Override
    public void onItemClick(Instrument instrument) {
        // The screen type already reads "recentView" by the time openStockDetails runs.
        TradeSearchFragment.setScreenType(this.tradeSearchFragment, "recentView");
        TradeSearchFragment.openStockDetails(this.tradeSearchFragment, instrument);
    }
}
