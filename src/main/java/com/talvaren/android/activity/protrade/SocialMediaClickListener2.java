package com.talvaren.android.activity.protrade;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * SocialMediaClickListener2 - Main screen Facebook login trigger handler.
 * Forwards clicks to the login button.
 *
 * Features:
 * - Tracks the social media click
 * - Calls loginButton.performClick()
 */
public final class SocialMediaClickListener2 extends DebouncedClickListener {

    /**
     * Reference to parent fragment for login button access.
     * Used for: triggering loginButton.performClick()
     */
    final com.talvaren.android.activity.protrade.ProTradeDashboardFragment2 fragment;

    /**
     * Constructor.
     *
     * @param fragment Parent fragment reference
     */
    public SocialMediaClickListener2(com.talvaren.android.activity.protrade.ProTradeDashboardFragment2 fragment) {
        // loginButton is read from this fragment at click time, not captured here.
        this.fragment = fragment;
    }

    /**
     * Handle Facebook login click event.
     * Triggers the Facebook login button to initiate authentication.
     *
     * @param v View that was clicked
     */
    @Override
    public void onDebouncedClick(View v) {
        // Track analytics event
        Bundle bundle = new Bundle();
        // The screen name is "TradeDashboard", matching AddFundsClickListener's analytics bundle.
        bundle.putString(
            com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys.SCREEN_NAME,
            "TradeDashboard"
        );
        // The event is logged before forwarding. performClick below runs loginButton's own click
        // handling synchronously, and loginButton must be non-null by then.
        com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger.logEventWithBundle(
            com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType.CLICK_VIEW,
            com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents.EVENT_TRADE_SOCIAL_MEDIA_CLICK,
            bundle
        );

        // Forward click to the login button
        fragment.loginButton.performClick();
    }
}
