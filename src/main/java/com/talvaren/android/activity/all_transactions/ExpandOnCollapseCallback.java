/*
 * Bottom sheet callback that keeps the AllTransactionsBottomSheet dialog open. When a drag starts,
 * it sets the behavior back to expanded, so the sheet returns to full height instead of following
 * the drag down. AllTransactionsBottomSheet installs it once the dialog is shown.
 */
package com.talvaren.android.activity.all_transactions;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class ExpandOnCollapseCallback extends BottomSheetBehavior.BottomSheetCallback {
    final AllTransactionsBottomSheet sheet;
    final BottomSheetBehavior behavior;

    public ExpandOnCollapseCallback(AllTransactionsBottomSheet sheet, BottomSheetBehavior behavior) {
        super();
        this.sheet = sheet;
        this.behavior = behavior;
    }

    // Keeps the sheet expanded when the user starts dragging it
    @Override
    public final void onStateChanged(@NonNull View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public final void onSlide(@NonNull View view, float slideOffset) {

    }
}
