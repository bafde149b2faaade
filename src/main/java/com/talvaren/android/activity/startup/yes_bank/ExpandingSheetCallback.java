/*
 * Behavior callback for the standard-charges info sheet that keeps the sheet expanded: it reacts
 * only to state changes and ignores slide progress.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class ExpandingSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    private final StandardChargesInfoSheet sheet;
    private final BottomSheetBehavior bottomSheetBehavior;

    public ExpandingSheetCallback(StandardChargesInfoSheet sheet, BottomSheetBehavior bottomSheetBehavior) {
        this.sheet = sheet;
        this.bottomSheetBehavior = bottomSheetBehavior;
    }

    @Override
    public final void onStateChanged(@NonNull View bottomSheet, int newState) {
        // A drag start is answered with a request for STATE_EXPANDED, which returns the sheet to
        // full height.
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public final void onSlide(@NonNull View bottomSheet, float slideOffset) {

    }
}
