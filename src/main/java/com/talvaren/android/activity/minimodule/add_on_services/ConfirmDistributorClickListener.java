/*
 * Handles a tap on the confirm button of ConfirmLinkDistributorBottomSheet: it logs a click
 * analytics event and then asks the sheet to send the distributor mapping request.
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

public final class ConfirmDistributorClickListener extends DebouncedClickListener {

    /**
     * The sheet supplies the distributor code and the repository, and it receives the API result.
     */
    private final ConfirmLinkDistributorBottomSheet sheet;

    public ConfirmDistributorClickListener(@NonNull ConfirmLinkDistributorBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onDebouncedClick(final View view) {
        final Bundle eventBundle = new Bundle();
        eventBundle.putString(AnalyticsKeys.SCREEN_NAME, "DistributorDetails");
        // The event is logged before the request is sent, so the tap is recorded whatever the
        // server answers.
        AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_DISTRIBUTOR_CONFIRM_CLICK, eventBundle);
        ConfirmLinkDistributorBottomSheet.confirmDistributor(sheet);
    }
}
