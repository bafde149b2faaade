/*
 * Bottom sheet callback for FundingBuyingPowerDialog that keeps the sheet expanded: as soon as the
 * user starts dragging, it sets the behavior back to expanded, so the sheet cannot be dragged down
 * by hand.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetStateCallback2 extends BottomSheetBehavior.BottomSheetCallback {
    final FundingBuyingPowerDialog optionItem;
    final BottomSheetBehavior behavior;

    public BottomSheetStateCallback2(FundingBuyingPowerDialog optionItem, BottomSheetBehavior behavior) {
        this.optionItem = optionItem;
        this.behavior = behavior;
    }

    @Override
    public final void onSlide(@NonNull View view, float slideOffset) {
    }

    @Override
    public final void onStateChanged(@NonNull View bottomSheetContents, int newState) {
        // Only the dragging state is acted on, and every other state change passes through
        // untouched.
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            this.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
