/*
 * Debounced handler for the cancel-order button. It first records an analytics click event tagged
 * with the OrderDetails screen name. It then shows a yes/no confirmation dialog whose answer goes
 * to CancelOrderDialogListener, so the cancel itself only happens after the user confirms.
 */
package com.talvaren.android.activity.protrade.proPortfolio;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;

/**
 * Handles cancel order click with Firebase logging and confirmation dialog.
 */
public final class CancelOrderClickListener extends DebouncedClickListener {

    /**
     * Package-private rather than private, because CancelOrderDialogListener reads it to reach the
     * activity when the user confirms.
     */
    final ProCommonBuyTradeActivity activity;

    public CancelOrderClickListener(ProCommonBuyTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        Bundle b = new Bundle();
        b.putString(AnalyticsKeys.SCREEN_NAME, "OrderDetails");
        AnalyticsLogger.logEventWithBundle(
                AnalyticsEventType.CLICK_VIEW,
                AnalyticsEvents.EVENT_GOAL_BUY_TRADE_CANCEL_ORDER_CLICK,
                b
        );

        // Logging runs before the dialog opens, so the click is counted even when the user then
        // answers no.
        AppUtils.showConfirmationDialog(
                activity,
                activity.getString(R.string.app_name),
                activity.getString(R.string.are_you_sure_cancel_order),
                activity.getString(R.string.yes),
                activity.getString(R.string.no),
                new CancelOrderDialogListener(this)
        );
    }
}
