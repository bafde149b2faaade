/*
 * Handles the sheet's link call-to-action. On a debounced click it records the tap with three
 * analytics calls, then starts the permission and SIM binding checks on the sheet.
 */
package com.talvaren.android.activity.dashboard;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;

public final class LinkCashAccountClickListener extends DebouncedClickListener {
    final ActivateAndLinkCashBottomSheet sheet;

    public LinkCashAccountClickListener(ActivateAndLinkCashBottomSheet activateAndLinkCashBottomSheet) {
        this.sheet = activateAndLinkCashBottomSheet;
    }

    @Override
    public void onDebouncedClick(View v) {
        // requireActivity throws when the sheet is not attached, so none of the later steps run in
        // that case.
        AnalyticsTracker.sendStatusEvent(sheet.requireActivity(), "link account", "BottomActiveLinkCashAccountFragment", true, "");
        MixpanelEvents.trackSectionStatus(sheet.getActivity(), "link account", "BottomActiveLinkCashAccountFragment", true);

        Bundle bundle = new Bundle();
        bundle.putString(AnalyticsKeys.SCREEN_NAME, "Dashboard.ActivateAndLinkCashAccount");
        AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_ACTIVATE_AND_LINK_CLICK_HERE_CLICK, bundle);

        // Runs only after all three analytics calls. It either prompts for a missing permission or
        // opens the SIM binding sheet.
        sheet.ensureLinkPrerequisites();
    }

}
