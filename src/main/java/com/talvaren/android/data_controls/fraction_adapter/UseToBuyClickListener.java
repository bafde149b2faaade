/*
 * Handles "use to buy" on a received invite. It logs a click event, then opens a buy screen only
 * if the user config holds a profile and AppUtils.checkOnboardingComplete returns true. A card
 * with a non-empty portfolio id opens BuyOrderByoBasketActivity; any other card goes to
 * ProOrderLauncher.openBuyActivityForInvite. Card fields are read from the adapter's list at tap
 * time through the position stored at bind. timeLeft is the adapter's finalCalculation as it stood
 * when this listener was built.
 */
package com.talvaren.android.data_controls.fraction_adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvaren.android.activity.byo.BuyOrderByoBasketActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ProOrderLauncher;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.rest_utility.ApplicationData;

public final class UseToBuyClickListener implements View.OnClickListener {

    final InvitesReceivedAdapter adapter;
    final int position;
    /**
     * Passed only to the single-stock flow; the basket intent does not carry it.
     */
    final String timeLeft;

    public UseToBuyClickListener(InvitesReceivedAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
        // Bound right after this card's time-left text is computed, so it is this card's.
        this.timeLeft = adapter.finalCalculation;
    }

    @Override
    public final void onClick(View view) {
        Bundle clickBundle = new Bundle();
        clickBundle.putString(AnalyticsKeys.SCREEN_NAME, "TradeDashboard");
        AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_TRADE_USE_TO_BUY_CLICK, clickBundle);

        // The config response, its data and the user profile must all be non-null; a null at any
        // level ends the tap after logging.
        if (!(ApplicationData.instance.getUserConfigResponse() == null || ApplicationData.instance.getUserConfigResponse().getData() == null || ApplicationData.instance.getUserConfigResponse().getData().getUserProfile() == null)) {
            if (AppUtils.checkOnboardingComplete(InvitesReceivedAdapter.getContext(adapter))) {
                // A non-empty portfolio id selects the basket screen, while a null or empty one
                // falls through to the single-stock launcher.
                if (adapter.arrayListReceived.get(position).getPortfolioId() != null && !adapter.arrayListReceived.get(position).getPortfolioId().isEmpty()) {
                    // The extras carry the portfolio id and the tracker id along with fixed marker
                    // strings; their key names must match the ones the receiving activity reads.
                    Intent intent = new Intent(InvitesReceivedAdapter.getContext(adapter), BuyOrderByoBasketActivity.class);
                    intent.putExtra("portfolioID", adapter.arrayListReceived.get(position).getPortfolioId());
                    intent.putExtra("fromByo", "InviteCardByo");
                    intent.putExtra("tracker_uuid", adapter.arrayListReceived.get(position).getTrackingId());
                    intent.putExtra("layout", "BYO");
                    intent.putExtra("invitesRec", "yes");
                    InvitesReceivedAdapter.getContext(adapter).startActivity(intent);
                } else if (ApplicationData.instance.getUserConfigResponse().getData() != null) {
                    if (AppUtils.checkOnboardingComplete(InvitesReceivedAdapter.getContext(adapter))) {
                        // Passes the stock, amount, image and identifier fields of the card at the
                        // stored position, read now rather than at bind, together with the
                        // timeLeft captured at bind.
                        ProOrderLauncher.openBuyActivityForInvite(InvitesReceivedAdapter.getContext(adapter), adapter.arrayListReceived.get(position).getStockName(), adapter.arrayListReceived.get(position).getStockDescription(), adapter.arrayListReceived.get(position).getSuggestedAmount(), adapter.arrayListReceived.get(position).getStockImage(), adapter.arrayListReceived.get(position).getRic(), adapter.arrayListReceived.get(position).getAppreciateId(), "", adapter.arrayListReceived.get(position).getRicSymbol(), adapter.arrayListReceived.get(position).getTrackingId(), adapter.arrayListReceived.get(position).getCandidateName(), timeLeft, adapter.arrayListReceived.get(position).getStreamingRic());
                    }
                }
            }
        }
    }
}
