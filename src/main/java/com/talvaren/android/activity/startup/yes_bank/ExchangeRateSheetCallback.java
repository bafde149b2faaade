/*
 * Behavior callback attached by SeeExchangeRateBottomSheet.configureBottomSheet that holds the
 * exchange-rate sheet open by answering drags.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class ExchangeRateSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    private final SeeExchangeRateBottomSheet sheet;
    private final BottomSheetBehavior behavior;

    public ExchangeRateSheetCallback(SeeExchangeRateBottomSheet sheet, BottomSheetBehavior behavior) {
        this.sheet = sheet;
        this.behavior = behavior;
    }

    @Override
    public final void onStateChanged(@NonNull View bottomSheet, int newState) {
        // Each time the sheet enters STATE_DRAGGING it is set back to STATE_EXPANDED, so a drag
        // does not collapse or hide it through this path; slide offsets are ignored.
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public final void onSlide(@NonNull View bottomSheet, float slideOffset) {

    }
}
