/*
 * On a debounced skip tap on the nominee details screen, sends two analytics events and opens a
 * confirmation bottom sheet. The nominee step is skipped only when the sheet reports confirmation.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import android.view.View;

import com.talvaren.android.activity.new_onboarding.bottom_sheets.SkipNomineeBottomSheet;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;

public final class SkipNomineeClickListener extends DebouncedClickListener {

    private final NomineeDetailsFragment2 fragment;

    public SkipNomineeClickListener(NomineeDetailsFragment2 nomineeDetailsFragment2) {
        this.fragment = nomineeDetailsFragment2;
    }

    @Override // com.talvaren.android.common_for_app.DebouncedClickListener
    public final void onDebouncedClick(View view) {
        NomineeDetailsFragment2 nomineeDetailsFragment2 = this.fragment;

        // Both events are sent before the sheet opens, so they record the tap even if the user
        // never confirms.
        AnalyticsTracker.sendStatusEvent(nomineeDetailsFragment2.requireActivity(), "skip for now", "NomineeDetailsFragment", true, "");
        MixpanelEvents.trackSectionStatus(nomineeDetailsFragment2.requireActivity(), "skip for now", "NomineeDetailsFragment", true);
        // skipNomineeStep runs only from this callback. Dismissing the sheet without confirming
        // leaves the user on the nominee screen.
        SkipNomineeBottomSheet skipNomineeBottomSheet = new SkipNomineeBottomSheet(new SkipConfirmCallback() {
            @Override
            public final void onSkipConfirmed() {
                NomineeDetailsFragment2.skipNomineeStep(fragment);
            }
        });
        // The sheet is shown in the child fragment manager with an empty tag.
        skipNomineeBottomSheet.show(nomineeDetailsFragment2.getChildFragmentManager(), "");
    }
}
