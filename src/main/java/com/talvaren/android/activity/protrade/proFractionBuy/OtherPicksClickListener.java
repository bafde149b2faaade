/*
 * On each click that DebouncedClickListener lets through, passes the screen and section labels to
 * logReloadClick, then tells TradesOrderPlacedActivity to reload its top picks.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class OtherPicksClickListener extends DebouncedClickListener {

    final TradesOrderPlacedActivity activity;

    public OtherPicksClickListener(TradesOrderPlacedActivity tradesOrderPlacedActivity) {
        this.activity = tradesOrderPlacedActivity;
    }

    @Override
    public final void onDebouncedClick(View it) {
        androidx.datastore.preferences.b_2.logReloadClick("TradesOrderPlaced", "Other Picks");
        TradesOrderPlacedActivity.reloadTopPicks(activity);
    }

}
