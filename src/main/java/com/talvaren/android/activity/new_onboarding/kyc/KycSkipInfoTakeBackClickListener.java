/*
 * On a debounced click it records one CLICK_VIEW event named EVENT_COMMON_TAKE_ME_BACK, tagged
 * "KycSkipInfoBottomSheetFragment", and then dismisses the dialog.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;

/**
 * "Take me back" action of BankConfirmationDialog. It logs the click under the sheet's section tag,
 * then calls E2. Unlike SkipForNowClickListener, it never calls onSkipListener.
 */
public final class KycSkipInfoTakeBackClickListener extends DebouncedClickListener {
    final BankConfirmationDialog skipInfoBottomSheet;

    public KycSkipInfoTakeBackClickListener(BankConfirmationDialog skipInfoBottomSheet) {
        this.skipInfoBottomSheet = skipInfoBottomSheet;
    }

    @Override
    public final void onDebouncedClick(View view) {
        Bundle params = new Bundle();
        // The section tag is a fixed string, the same one SkipForNowClickListener uses, so both
        // buttons report under one section.
        params.putString(AnalyticsKeys.SECTION_TAG, "KycSkipInfoBottomSheetFragment");
        AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_COMMON_TAKE_ME_BACK, params);
        // Dismissal comes after logging, so the event is recorded before the dialog goes away.
        this.skipInfoBottomSheet.dismiss();
    }
}
