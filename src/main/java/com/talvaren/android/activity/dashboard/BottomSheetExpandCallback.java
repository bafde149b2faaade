/*
 * Reacts to a user drag on a bottom sheet by putting the behavior it was built with straight back
 * into the expanded state. Slide progress is ignored.
 */
package com.talvaren.android.activity.dashboard;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetExpandCallback extends BottomSheetBehavior.BottomSheetCallback {
    final IncompleteRemittanceFragment fragment;
    final BottomSheetBehavior behavior;

    /**
     * Stores the behavior that onStateChanged later resets. It must be the behavior whose sheet
     * this callback watches, or the reset lands on a different sheet.
     */
    public BottomSheetExpandCallback(IncompleteRemittanceFragment incompleteRemittanceFragment, BottomSheetBehavior bottomSheetBehavior) {
        this.fragment = incompleteRemittanceFragment;
        this.behavior = bottomSheetBehavior;
    }

    @Override
    public final void onSlide(@NonNull View view, float slideOffset) {
    }

    @Override
    public final void onStateChanged(@NonNull View view, int i) {
        // On STATE_DRAGGING the behavior's e0 is handed STATE_EXPANDED. All other values, and every b call, are
        // ignored.
        if (i == BottomSheetBehavior.STATE_DRAGGING) {
            this.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
