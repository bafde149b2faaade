/*
 * Bottom-sheet callback for PricingBottomSheetFragment that ignores slide offsets and, whenever
 * the behavior reports STATE_DRAGGING, sets that same behavior back to STATE_EXPANDED, so a drag
 * the user starts ends in the fully expanded state.
 */
package com.talvaren.android.activity.profile.pricing;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

// Pushes the sheet back to expanded as soon as the user starts dragging it
public final class ExpandOnDragCallback extends BottomSheetBehavior.BottomSheetCallback {
    final PricingBottomSheetFragment sheet;
    final BottomSheetBehavior behavior;
    public ExpandOnDragCallback(PricingBottomSheetFragment sheet, BottomSheetBehavior behaviour){
        this.sheet = sheet;
        this.behavior = behaviour;
    }
    @Override
    public final void onSlide(@NonNull View view, float slideOffset) {}

    @Override
    public final void onStateChanged(@NonNull View view, int i) {
        if(i==BottomSheetBehavior.STATE_DRAGGING)behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

}
