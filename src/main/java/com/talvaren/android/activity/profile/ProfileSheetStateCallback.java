package com.talvaren.android.activity.profile;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** BottomSheetCallback that prevents users from collapsing the bottom sheet by swiping down. */
public final class ProfileSheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {

    /**
     * This must be the same behavior object the sheet uses, since the callback acts on it
     * directly.
     */
    private final BottomSheetBehavior behavior;

    private final AddBankFragment profileBottomSheet;

    public ProfileSheetStateCallback(AddBankFragment profileBottomSheet, BottomSheetBehavior behavior) {
        this.profileBottomSheet = profileBottomSheet;
        this.behavior = behavior;
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        // No-op
    }

    /**
     * Only STATE_DRAGGING is handled; every other state passes through unchanged.
     */
    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // As soon as the user starts dragging the sheet, keep it expanded.
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
