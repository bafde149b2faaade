/*
 * Debounced click handler that logs a social-media click event tagged with the TradeDashboard
 * screen name, then clicks the fragment's loginButton in code.
 */
package com.talvaren.android.activity.protrade;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;

public final class SocialMediaClickListener extends DebouncedClickListener {
    final ProTradeDashboardFragment fragment;

    public SocialMediaClickListener(ProTradeDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString(AnalyticsKeys.SCREEN_NAME, "TradeDashboard");
        AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_TRADE_SOCIAL_MEDIA_CLICK, bundle);
        // performClick runs the login button's own click listeners, so the analytics event is
        // always logged before that button's handler runs.
        this.fragment.loginButton.performClick();
    }
}
