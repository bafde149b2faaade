package com.talvaren.android.activity.protrade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvaren.android.activity.minimodule.buying_power.BuyingPowerActivity;
import com.talvaren.android.common_for_app.AppUtils;

/**
 * AddFundsClickListener - Opens BuyingPowerActivity when user taps "Add Funds".
 *
 * Features:
 * - Checks onboarding completion before navigation
 * - No UI modifications
 */
public final class AddFundsClickListener implements View.OnClickListener {

    /**
     * Reference to parent fragment for navigation and activity context.
     * Used for: starting BuyingPowerActivity, checking onboarding status, getting activity context
     */
    final com.talvaren.android.activity.protrade.ProTradeDashboardFragment2 fragment;

    /**
     * Constructor.
     *
     * @param fragment Parent fragment reference
     */
    public AddFundsClickListener(com.talvaren.android.activity.protrade.ProTradeDashboardFragment2 fragment) {
        this.fragment = fragment;
    }

    /**
     * Handle Add Funds click event.
     * Checks onboarding completion and launches BuyingPowerActivity.
     *
     * @param v View that was clicked
     */
    @Override
    public void onClick(View v) {
        // Track Add Funds click analytics
        Bundle params = new Bundle();
        params.putString(
            com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys.SCREEN_NAME,
            "TradeDashboard"
        );
        // The event is logged before the onboarding check, so it is recorded even when the user is
        // stopped below.
        com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger.logEventWithBundle(
            com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType.CLICK_VIEW,
            com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents.EVENT_ADD_FUNDS_CLICK,
            params
        );

        // Check onboarding completion before allowing Add Money
        if (!AppUtils.checkOnboardingComplete(
                fragment.requireActivity()
        )) {
            // Without completed onboarding the click ends here. BuyingPowerActivity is never
            // opened, and this listener shows nothing itself.
            return;
        }

        // Open BuyingPowerActivity
        Intent i = new Intent(fragment.requireActivity(), BuyingPowerActivity.class);
        // There is no debounce here, so every tap that passes the check hands a new intent to n2.
        // This intent is built from b2(), not u0().
        fragment.startActivity(i);
    }
}
