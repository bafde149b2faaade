/*
 * Handles a debounced buy-now click on the trade dashboard by logging the click twice, as a
 * CLICK_VIEW analytics event with the screen name in a bundle and as a screen event. It then opens
 * the global search bottom sheet from the fragment's host activity.
 */
package com.talvaren.android.activity.fractions.invested_user;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.talvaren.android.activity.search.GlobalSearchBottomSheet;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;

public final class TradeDashboardBuyNowListener extends DebouncedClickListener {

    final InvitesSentFragment invitesSentFragment;

    public TradeDashboardBuyNowListener(InvitesSentFragment invitesSentFragment) {
        this.invitesSentFragment = invitesSentFragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(AnalyticsKeys.SCREEN_NAME, "TradeDashboard");

            AnalyticsLogger.logEventWithBundle(
                    AnalyticsEventType.CLICK_VIEW,
                    AnalyticsEvents.EVENT_TRADE_INVITE_BUY_NOW_CLICK,
                    bundle);

            AppUtils.logScreenEvent(invitesSentFragment.getActivity(),
                    "Trade_invite_buy_now_click",
                    "TradeDashboard");

            Fragment fragment = invitesSentFragment;
            try {
                // requireActivity throws when the fragment is detached; the inner catch prints
                // that so it stays local, and the sheet is shown under the tag globalSearch.
                new GlobalSearchBottomSheet()
                        .show(fragment.requireActivity().getSupportFragmentManager(), "globalSearch");
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            // An exception from either analytics call lands here, skipping the sheet.
            e.printStackTrace();
        }
    }
}
