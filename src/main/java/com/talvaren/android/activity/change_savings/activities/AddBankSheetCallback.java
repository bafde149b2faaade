/*
 * Bottom-sheet callback that sets the behavior back to expanded as soon as a drag starts, so the
 * sheet keeps its expanded state. It keeps the owning sheet and its behavior, and only the
 * behavior is used.
 */
package com.talvaren.android.activity.change_savings.activities;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class AddBankSheetCallback extends com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback {
    /**
     * Stored at construction but not read in this class.
     */
    AddBankDetailsBottomSheet owner;
    BottomSheetBehavior behavior;

    public AddBankSheetCallback(AddBankDetailsBottomSheet sheet,BottomSheetBehavior behavior) {
       this.owner=sheet;
        this.behavior=behavior;

    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {

    }

    // Keeps the sheet expanded whenever the user starts dragging it
    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
