/*
 * On a debounced tap of the okay button, logs an "okay" section event for the KYC info sheet and
 * then dismisses it.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import android.view.View;

import androidx.annotation.NonNull;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;

public final class WhyKycOkayListener extends DebouncedClickListener {

    @NonNull
    private final WhyKycBottomSheetFragment fragment;

    public WhyKycOkayListener(@NonNull WhyKycBottomSheetFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onDebouncedClick(View v) {
        // The event is sent before dismiss, while the sheet is still attached to its activity.
        MixpanelEvents.trackSectionStatus(
                fragment.getActivity(),
                "okay",
                "WhyKycBottomSheetFragment",
                true
        );
        fragment.dismiss();
    }
}
