/*
 * Handles a tap on the decline button of ConfirmLinkDistributorBottomSheet: it logs a click
 * analytics event and then asks the sheet to send the decline request.
 */
package com.talvaren.android.activity.minimodule.add_on_services;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;

public final class DeclineDistributorClickListener extends DebouncedClickListener {
    /**
     * The sheet supplies the distributor code and the repository, and its onError2 dismisses the
     * sheet once the decline succeeds.
     */
    private final ConfirmLinkDistributorBottomSheet sheet;

    public DeclineDistributorClickListener(@NonNull ConfirmLinkDistributorBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onDebouncedClick(final View view) {
        Bundle eventBundle = new Bundle();
        eventBundle.putString(AnalyticsKeys.SCREEN_NAME, "DistributorDetails");
        // Logging comes first, so the tap is recorded even if the request fails later.
        AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_DISTRIBUTOR_DECLINE_CLICK, eventBundle);
        ConfirmLinkDistributorBottomSheet.declineDistributor(sheet);
    }
}
