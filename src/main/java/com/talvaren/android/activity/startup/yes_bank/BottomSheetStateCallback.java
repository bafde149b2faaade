/*
 * Keeps a bottom sheet from staying in the dragging state: whenever the behavior reports a drag,
 * the callback asks the same behavior to go back to expanded.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    final UpiTransferDetailsDialog dialog;
    final BottomSheetBehavior behavior;

    public BottomSheetStateCallback(UpiTransferDetailsDialog dialog, BottomSheetBehavior behavior) {
        this.dialog = dialog;
        this.behavior = behavior;
    }

    @Override
    public final void onStateChanged(@NonNull View bottomSheet, int newState) {
        // A drag start is answered with STATE_EXPANDED, so the sheet is sent back to expanded
        // instead of following the pull.
        if(newState == BottomSheetBehavior.STATE_DRAGGING){
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public final void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}
