/*
 * Reacts to taps in the top-picks list of TradeSearchFragment. A favourite tap on an instrument
 * already on the watchlist shows a confirmation, handled by TopPicksRemoveConfirmListener. A tap
 * on an instrument that is not yet listed logs analytics and sends the add/remove request at once.
 * A row tap records the screen type "topPickes" and opens the stock details. Both watchlist paths
 * store the position first and route the reply to apiCallBackTopPicks.
 */
package com.talvaren.android.activity.search;

import app.pojo.toppicks.Instrument;
import com.talvaren.android.R;
import com.talvaren.android.activity.search.adapter.RecentViewedAdapter.OnRecentlyReviewedListener;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.MixpanelEvents;

public final class TopPicksItemListener implements OnRecentlyReviewedListener {
    final TradeSearchFragment tradeSearchFragment;

    public TopPicksItemListener(TradeSearchFragment fragment) {
        this.tradeSearchFragment = fragment;
    }

    @Override
    public void onFavouriteClick(int position, Instrument instrument, boolean isFavourite) {
        // True means the instrument is already listed, so this is a removal and needs
        // confirmation.
        if (isFavourite) {
            String prefix = this.tradeSearchFragment.getResources().getString(R.string.remove_watchlist_dialog);
            // The text is the removal prompt, the symbol and the from-watchlist text, each joined
            // by one space.
            StringBuilder message = (new StringBuilder()).append(prefix).append(" ").append(instrument.getSymbol()).append(" ").append(this.tradeSearchFragment.getResources().getString(R.string.from_watchlist));
            AppUtils.showConfirmationDialog(this.tradeSearchFragment.getContext(), this.tradeSearchFragment.getResources().getString(R.string.app_name), message.toString(), this.tradeSearchFragment.getResources().getString(R.string.yes), this.tradeSearchFragment.getResources().getString(R.string.no), new TopPicksRemoveConfirmListener(this, position, instrument));
        } else {
            MixpanelEvents.trackAssetAction(this.tradeSearchFragment.getActivity(), "add to wishlist", "TradeSearchFragment", instrument.getSymbol());
            AnalyticsTracker.sendAssetStatusEvent(this.tradeSearchFragment.getActivity(), "add to wishlist", "TradeSearchFragment", true, "", instrument.getSymbol());
            // The top-picks position is kept apart from the recent and search positions, so each
            // list's callback updates its own row.
            TradeSearchFragment.setAddRemovePositionTopPicks(this.tradeSearchFragment, position);
            TradeSearchFragment.getRepository(this.tradeSearchFragment).addRemoveWatchlist(this.tradeSearchFragment.apiCallBackTopPicks, TradeSearchFragment.buildRequestJson(this.tradeSearchFragment, instrument.getInternalId()));
        }
    }

    @Override
    public void onItemClick(Instrument instrument) {
        // The screen type is set before openStockDetails runs, so the fragment already holds
        // "topPickes" at that point.
        TradeSearchFragment.setScreenType(this.tradeSearchFragment, "topPickes");
        TradeSearchFragment.openStockDetails(this.tradeSearchFragment, instrument);
    }
}
