/*
 * Reports a tap on a recommended stock card and passes the card's position to the adapter's
 * topPickupInterface through onIntEvent. The position is the one given when the listener was
 * created.
 */
package com.talvaren.android.data_controls.risk_assessment;

import android.view.View;

import androidx.datastore.preferences.b_2;

import com.talvaren.android.common_for_app.DebouncedClickListener2;
import com.talvaren.android.response_pojoUtility.StockCard;

public final class RecommendedTopPickClickListener extends DebouncedClickListener2
{
    final int position;
    StockCard recommendedScreenTopCardModel;
    final RecommendedCardAdapter adapter;

    public RecommendedTopPickClickListener(RecommendedCardAdapter adapter, StockCard recommendedScreenTopCardModel, int position)
    {
        this.adapter = adapter;
        this.recommendedScreenTopCardModel = recommendedScreenTopCardModel;
        this.position = position;
    }

    @Override
    public final void onSafeClick(View view)
    {
        // The card title is logged with fixed screen and section labels before the callback runs.
        b_2.logInstrumentDetailsClick("onBoarding.RecommendedScreen", this.recommendedScreenTopCardModel.getTitle(), "recommendedPicks");
        adapter.topPickupInterface.onIntEvent(position);
    }
}
