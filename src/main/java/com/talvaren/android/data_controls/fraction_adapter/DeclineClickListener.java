/*
 * Handles a tap on a received invite's Decline control. It logs a click analytics event tagged
 * with the screen name, then opens the adapter's confirmation dialog for the stored position. The
 * decline request itself is sent only if the user confirms in that dialog.
 */
package com.talvaren.android.data_controls.fraction_adapter;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;

public final class DeclineClickListener implements View.OnClickListener {

    final InvitesReceivedAdapter adapter;
    /**
     * Adapter position captured when the row was bound; it is not read again at tap time.
     */
    final int position;

    public DeclineClickListener(InvitesReceivedAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Bundle clickBundle = new Bundle();
        clickBundle.putString(AnalyticsKeys.SCREEN_NAME, "TradeDashboard");
        AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_TRADE_DECLINE_CLICK, clickBundle);
        InvitesReceivedAdapter.showDeclineDialog(adapter, position);
    }
}
