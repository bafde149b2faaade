/*
 * Keeps a bottom sheet fully expanded by pushing it back to STATE_EXPANDED whenever a drag begins,
 * so a drag never leaves the sheet in another resting state. Only the behavior passed to the
 * constructor is changed. The view handed to each callback is not read.
 */
package com.talvaren.android.common_for_app;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetExpandListener extends BottomSheetBehavior.BottomSheetCallback {
    final ChooseLanguageBottomSheet chooseLanguageBottomSheet;
    final BottomSheetBehavior behavior;

    public BottomSheetExpandListener(ChooseLanguageBottomSheet chooseLanguageBottomSheet, BottomSheetBehavior behavior) {
        this.chooseLanguageBottomSheet = chooseLanguageBottomSheet;
        this.behavior = behavior;
    }

    @Override
    public final void onSlide(@NonNull View view, float slideOffset) {
    }

    @Override
    public final void onStateChanged(@NonNull View view, int newState) {
        // keep the sheet expanded once the user starts dragging it
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            // Any state change this triggers reports STATE_EXPANDED, which the check above
            // ignores, so resetting the state cannot start a loop.
            this.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
