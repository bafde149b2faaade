/*
 * Handles the buy button on a recommended stock card. It records the tap with four analytics
 * calls, each given the card title, then passes the card's position to the adapter's
 * topPickupInterface through onIntChanged. A tap on the card itself instead reaches onIntEvent
 * through RecommendedTopPickClickListener.
 */
package com.talvaren.android.data_controls.risk_assessment;

import android.view.View;

import androidx.datastore.preferences.b_2;

import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener2;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.response_pojoUtility.StockCard;

public final class SearchCompanyBuyClickListener extends DebouncedClickListener2
{
    final int position;
    StockCard recommendedScreenTopCardModel;
    final RecommendedCardAdapter adapter;

    public SearchCompanyBuyClickListener(RecommendedCardAdapter adapter, StockCard recommendedScreenTopCardModel, int position)
    {
        this.adapter = adapter;
        this.recommendedScreenTopCardModel = recommendedScreenTopCardModel;
        this.position = position;
    }

    @Override
    public final void onSafeClick(View v)
    {
        AppUtils.logScreenEvent(adapter.context, "Stocks_buy_now_click", "SearchCompanyAdapter");
        MixpanelEvents.trackAssetAction(adapter.context, "buy", "SearchCompanyAdapter", recommendedScreenTopCardModel.getTitle());
        AnalyticsTracker.sendAssetStatusEvent(adapter.context, "buy", "SearchCompanyAdapter", true, "", recommendedScreenTopCardModel.getTitle());
        b_2.logStockCardBuyNowClick("onBoarding.RecommendedScreen", this.recommendedScreenTopCardModel.getTitle(), "recommendedPicks");
        // The callback runs last, after every analytics call, with the position captured when the
        // listener was created.
        adapter.topPickupInterface.onIntChanged(position);
    }
}
