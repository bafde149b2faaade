/*
 * Bottom sheet callback that undoes drags: when the behavior reports a drag starting, it forces
 * the behavior it was given back to STATE_EXPANDED, and it ignores slide progress.
 */
package com.talvaren.android.activity.startup.risk_assessment.investment_profile_interest;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetExpandCallback extends BottomSheetBehavior.BottomSheetCallback {

    final RiskProfileBottomSheet riskProfileBottomSheet;
    final BottomSheetBehavior behavior;
    /**
     * The behavior passed here should be the one this callback is registered on, since that is the
     * one reset on each drag.
     */
    public BottomSheetExpandCallback(RiskProfileBottomSheet riskProfileBottomSheet, BottomSheetBehavior behavior){
        this.riskProfileBottomSheet = riskProfileBottomSheet;
        this.behavior = behavior;
    }

    @Override public void onSlide(@NonNull View view, float slideOffset) {}

    // Keeps the sheet expanded when the user starts dragging it
    @Override public void onStateChanged(@NonNull View view, int i) {
        if (i == BottomSheetBehavior.STATE_DRAGGING) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
