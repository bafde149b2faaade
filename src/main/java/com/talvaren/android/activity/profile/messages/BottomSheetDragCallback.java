/*
 * Stops the PDF sheet from being pulled down: as soon as a drag starts, it sets the state back to
 * expanded. PdfViewBottomSheet installs it when its dialog is shown.
 */
package com.talvaren.android.activity.profile.messages;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetDragCallback extends BottomSheetBehavior.BottomSheetCallback {
    private final PdfViewBottomSheet sheet;
    private final BottomSheetBehavior behavior;

    public BottomSheetDragCallback(PdfViewBottomSheet sheet, BottomSheetBehavior behavior) {
        this.sheet = sheet;
        this.behavior = behavior;
    }

    // Keeps the sheet expanded instead of letting it be dragged down
    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Slide progress needs no handling; only the state change matters.
     */
    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}
