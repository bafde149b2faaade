/*
 * Logs a view-active-goal click event tagged with the goal dashboard screen name, then moves the
 * dashboard's bottom-sheet tabs to the first tab. It implements OnClickListener directly, so
 * unlike the debounced listeners nearby it runs on every click.
 */
package com.talvaren.android.activity.goal.invested_user;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;

/**
 * Click listener for View Active Goal button.
 */
public final class ActiveGoalTabClickListener implements android.view.View.OnClickListener {

    private final InvestedGoalHistoryFragment fragment;

    public ActiveGoalTabClickListener(InvestedGoalHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle viewActiveGoalBundle = new Bundle();
        viewActiveGoalBundle.putString(AnalyticsKeys.SCREEN_NAME, "Goals.GoalDashboard");
        AnalyticsLogger.logEventWithBundle(
                AnalyticsEventType.CLICK_VIEW,
                AnalyticsEvents.EVENT_GOAL_VIEW_ACTIVE_GOAL_CLICK,
                viewActiveGoalBundle
        );
        // tabLayoutBottomSheet is read statically from the dashboard class, so it must be set and
        // hold a tab at index 0; getTabAt returns null for an index that does not exist.
        InvestedUserDashboardFragment.tabLayoutBottomSheet.getTabAt(0).select();
    }
}
