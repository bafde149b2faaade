/*
 * Handles "skip for now" on BankConfirmationDialog. It reports the skip to three analytics
 * channels under the "KycSkipInfoBottomSheetFragment" label and dismisses the dialog. It then
 * tells the dialog's onSkipListener, if one is set, that the user skipped.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;

public final class SkipForNowClickListener extends DebouncedClickListener {
    final BankConfirmationDialog skipInfoBottomSheet;

    public SkipForNowClickListener(BankConfirmationDialog skipInfoBottomSheet) {
        this.skipInfoBottomSheet = skipInfoBottomSheet;
    }

    @Override
    public final void onDebouncedClick(View view) {
        Bundle params = new Bundle();
        params.putString(AnalyticsKeys.SECTION_TAG, "KycSkipInfoBottomSheetFragment");
        AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_COMMON_SKIP, params);
        // Both calls use the dialog's activity; requireActivity throws IllegalStateException if
        // the dialog is already detached, and then neither dismissal nor onSkip happens.
        AnalyticsTracker.sendStatusEvent(this.skipInfoBottomSheet.requireActivity(), "skip for now", "KycSkipInfoBottomSheetFragment", true, "");
        MixpanelEvents.trackSectionStatus(this.skipInfoBottomSheet.requireActivity(), "skip for now", "KycSkipInfoBottomSheetFragment", true);
        // Dismissal comes before onSkip, so the listener runs while the dialog is already closing.
        this.skipInfoBottomSheet.dismiss();
        // Without a listener, the click only logs and dismisses.
        if (BankConfirmationDialog.getOnSkipListener(this.skipInfoBottomSheet) != null) {
            BankConfirmationDialog.getOnSkipListener(this.skipInfoBottomSheet).onSkip();
        }
    }
}
