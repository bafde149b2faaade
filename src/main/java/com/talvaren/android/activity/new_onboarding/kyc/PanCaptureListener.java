/*
 * Logs a capture_PAN section event, then stores choose type 1 in the PAN fragment and picks a
 * photo with the value read back from it, the same type the camera listener sets.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import android.view.View;

import androidx.annotation.NonNull;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;

public final class PanCaptureListener extends DebouncedClickListener {

    @NonNull
    private final PanVerificationFragment fragment;

    public PanCaptureListener(@NonNull PanVerificationFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onDebouncedClick(View v) {
        // The event call sits inside the same try, so if logging throws, no photo is picked and
        // the exception is only printed.
        try {
            MixpanelEvents.trackSectionStatus(
                    fragment.requireActivity(),
                    "capture_PAN",
                    "PanVerificationFragment",
                    true
            );
            PanVerificationFragment.setChooseType(fragment, 1);
            fragment.pickPhoto(PanVerificationFragment.getChooseType(fragment));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
