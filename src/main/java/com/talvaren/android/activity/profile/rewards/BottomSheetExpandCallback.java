/*
 * Keeps a bottom sheet from being dragged. Whenever the sheet reports the dragging state, the
 * callback sets the behavior straight back to expanded.
 */
package com.talvaren.android.activity.profile.rewards;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetExpandCallback extends BottomSheetBehavior.BottomSheetCallback {

    final RewardsSuccessBottomSheet bottomSheet;
    final BottomSheetBehavior<FrameLayout> behavior;

    public BottomSheetExpandCallback(RewardsSuccessBottomSheet bottomSheet, BottomSheetBehavior<FrameLayout> behavior) {
        this.bottomSheet = bottomSheet;
        this.behavior = behavior;
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) { /* no-op */ }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // Resetting to expanded at the start of a drag stops a swipe from leaving the sheet
        // collapsed or hidden.
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            behavior.setState(
                    BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
