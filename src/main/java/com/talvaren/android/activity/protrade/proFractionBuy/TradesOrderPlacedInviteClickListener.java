/*
 * Logs a reload event on a debounced click and reloads the order-placed activity's invite card
 * through its static helper.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class TradesOrderPlacedInviteClickListener extends DebouncedClickListener {
    final TradesOrderPlacedActivity activity;

    public TradesOrderPlacedInviteClickListener(TradesOrderPlacedActivity tradesOrderPlacedActivity) {
        this.activity = tradesOrderPlacedActivity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        // logReloadClick receives the screen name and "Invite" before the invites are refreshed.
        androidx.datastore.preferences.b_2.logReloadClick("TradesOrderPlaced", "Invite");
        TradesOrderPlacedActivity.reloadInviteCard(this.activity);
    }
}
