/*
 * Handles a tap on the dashboard's setup control. It logs the change-savings setup click event
 * with the dashboard screen name. It then asks the savings dashboard fragment to show its
 * SMS-reading dialog.
 */
package com.talvaren.android.activity.change_savings.fragments;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;

public final class SetupDashboardClickListener extends DebouncedClickListener {
    private final SaveChangesDashboardFragment dashboardFragment;

    public SetupDashboardClickListener(SaveChangesDashboardFragment dashboardFragment) {
        this.dashboardFragment = dashboardFragment;
    }

    @Override
    public final void onDebouncedClick(View v) {
        // A new bundle is built per click, carrying only the screen-name key. Logging happens
        // first, so the event is recorded even if the dialog call throws.
        Bundle paramsChangeSavingsSetup = new Bundle();
        paramsChangeSavingsSetup.putString(AnalyticsKeys.SCREEN_NAME, "ChangeSavingsDashboard");
        AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_CHANGE_SAVINGS_SETUP_CLICK, paramsChangeSavingsSetup);
        SaveChangesDashboardFragment.showReadSmsDialog(dashboardFragment);
    }
}
