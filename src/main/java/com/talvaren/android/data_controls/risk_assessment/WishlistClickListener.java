/*
 * Handles a tap on a recommended card's favourite icon. It reports the action to Mixpanel and
 * AnalyticsTracker and calls b_2.logFavoriteClick, each with the card title. It then passes the
 * row position and the card's fav resource id to the adapter's topPickupInterface.
 */
package com.talvaren.android.data_controls.risk_assessment;

import android.view.View;

import androidx.datastore.preferences.b_2;

import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.DebouncedClickListener2;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.response_pojoUtility.StockCard;

public final class WishlistClickListener extends DebouncedClickListener2 {
    private final RecommendedCardAdapter adapter;
    private final StockCard stockCard;
    private final int position;

    public WishlistClickListener(RecommendedCardAdapter recommendedCardAdapter, StockCard stockCard1, int position) {
        this.adapter = recommendedCardAdapter;
        this.stockCard = stockCard1;
        this.position = position;
    }

    @Override
    public final void onSafeClick(View view) {
        MixpanelEvents.trackAssetAction(adapter.context, "add to wishlist", "RecommendedScreenTopCardAdapter", stockCard.getTitle());
        AnalyticsTracker.sendAssetStatusEvent(adapter.context, "add to wishlist", "RecommendedScreenTopCardAdapter", true, "", stockCard.getTitle());
        b_2.logFavoriteClick("onBoarding.RecommendedScreen", stockCard.getTitle());

        // Nothing here changes the icon or notifies the adapter, so any visible update of the
        // favourite state has to come from this listener's receiver.
        adapter.topPickupInterface.onIntPairChanged(position, stockCard.getFav());
    }
}
