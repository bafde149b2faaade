/*
 * On a debounced click, logs a settings click event tagged with the dashboard screen name and
 * opens ChangeSavingsSettingsActivity for a result.
 */
package com.talvaren.android.activity.change_savings.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvaren.android.activity.change_savings.activities.ChangeSavingsSettingsActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;

public final class SettingsClickListener extends DebouncedClickListener {
    final InvestedSummaryDashboardFragment fragment;

    public SettingsClickListener(InvestedSummaryDashboardFragment fragment) {this.fragment = fragment;}

    @Override
    public final void onDebouncedClick(View view) {
        Bundle ANALYTICS_BUNDLE = new Bundle();
        ANALYTICS_BUNDLE.putString(AnalyticsKeys.SCREEN_NAME, "ChangeSavingsDashboard");
        AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_CHANGE_YOUS_SETTINGS_CLICK, ANALYTICS_BUNDLE);
        Intent settings_screen = new Intent(fragment.getActivity(), ChangeSavingsSettingsActivity.class);
        // The launch goes through the hosting activity, so the result for request code 2812
        // arrives in that activity's onActivityResult, not the fragment's; getActivity() must be
        // non-null here, so the fragment has to be attached.
        fragment.getActivity().startActivityForResult(settings_screen, 2812);
    }
}
