/*
 * Logs a dashboard call-to-action event for the order-placed screen on a debounced click, then
 * navigates through the activity's goToHome.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class TradesOrderPlacedDoneClickListener extends DebouncedClickListener {
    final TradesOrderPlacedActivity activity;

    public TradesOrderPlacedDoneClickListener(TradesOrderPlacedActivity tradesOrderPlacedActivity) {
        this.activity = tradesOrderPlacedActivity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        // logDashboardCtaClick runs before goToHome, so it completes before the activity navigates away.
        androidx.datastore.preferences.b_2.logDashboardCtaClick("TradesOrderPlaced");
        // Reading this static flag has no effect on the click's outcome.
        boolean z = TradesOrderPlacedActivity.$assertionsOff;
        this.activity.goToHome();
    }
}
