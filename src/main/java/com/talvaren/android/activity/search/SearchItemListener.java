/*
 * Reacts to taps in the company search results of TradeSearchFragment. A favourite tap on a hit
 * already on the watchlist shows a confirmation, handled by SearchRemoveConfirmListener. A tap on
 * a hit that is not yet listed logs analytics and sends the add/remove request straight away. A
 * row tap records the screen type "search" and opens the hit's details. Both watchlist paths store
 * the position first and route the reply to apiCallBackSearch.
 */
package com.talvaren.android.activity.search;

import app.market.model.SearchHit;
import com.talvaren.android.R;
import com.talvaren.android.activity.search.adapter.TradeSearchAdapter;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.MixpanelEvents;

public final class SearchItemListener implements TradeSearchAdapter.OnTradeSearchListener {
    final TradeSearchFragment tradeSearchFragment;

    public SearchItemListener(TradeSearchFragment fragment) {
        this.tradeSearchFragment = fragment;
    }

    public void onFavouriteClick(int position, SearchHit hit, boolean isFavourite) {
        // True means the hit is already listed, so this is a removal and must be confirmed first.
        if (isFavourite) {
            String prefix = this.tradeSearchFragment.getResources().getString(R.string.remove_watchlist_dialog);
            // The hit's streaming RIC is shown between the removal prompt and the from-watchlist
            // text, each joined by a single space.
            StringBuilder message = (new StringBuilder()).append(prefix).append(" ").append(hit.getSource().getStreamingRic()).append(" ").append(this.tradeSearchFragment.getResources().getString(R.string.from_watchlist));
            AppUtils.showConfirmationDialog(this.tradeSearchFragment.getContext(), this.tradeSearchFragment.getResources().getString(R.string.app_name), message.toString(), this.tradeSearchFragment.getResources().getString(R.string.yes), this.tradeSearchFragment.getResources().getString(R.string.no), new SearchRemoveConfirmListener(this, position, hit));
        } else {
            // The streaming RIC identifies the asset in both analytics calls.
            MixpanelEvents.trackAssetAction(this.tradeSearchFragment.getActivity(), "add to wishlist", "TradeSearchFragment", hit.getSource().getStreamingRic());
            AnalyticsTracker.sendAssetStatusEvent(this.tradeSearchFragment.getActivity(), "add to wishlist", "TradeSearchFragment", true, "", hit.getSource().getStreamingRic());
            TradeSearchFragment.setAddRemovePositionSearch(this.tradeSearchFragment, position);
            // The request carries the hit's appreciate id, not the streaming RIC shown to the
            // user, so both fields must be present on the source.
            TradeSearchFragment.getRepository(this.tradeSearchFragment).addRemoveWatchlist(this.tradeSearchFragment.apiCallBackSearch, TradeSearchFragment.buildRequestJson(this.tradeSearchFragment, hit.getSource().getAppreciateId()));
        }
    }

    public void onItemClick(SearchHit hit) {
        // The screen type is set before openSearchHitDetails runs, so the fragment already holds
        // "search" at that point.
        TradeSearchFragment.setScreenType(this.tradeSearchFragment, "search");
        TradeSearchFragment.openSearchHitDetails(this.tradeSearchFragment, hit);
    }
}
