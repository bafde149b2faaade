/*
 * Behavior callback for the add-funds sheet that keeps it at full height: the behavior given at
 * construction is told to expand whenever a drag begins, and slide progress is ignored. Both
 * fields are fixed at construction.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class PayDialogSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    final AddFundsBottomSheet sheet;
    final BottomSheetBehavior behavior;

    public PayDialogSheetCallback(final AddFundsBottomSheet sheet, final BottomSheetBehavior behavior) {
        this.sheet = sheet;
        this.behavior = behavior;
    }

    @Override
    public final void onStateChanged(@NonNull final View bottomSheet, final int newState) {
        // A drag start is answered with STATE_EXPANDED.
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            this.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public final void onSlide(@NonNull final View bottomSheet, float slideOffset) {
    }
}
