/*
 * Bottom-sheet callback that keeps a sheet pinned open: any change into the dragging state is at
 * once overridden by setting the held behavior back to expanded, so the user cannot drag the sheet
 * closed.
 */
package com.talvaren.android.activity.profile.moneyTransfer;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

// Forces the sheet back to expanded whenever the user starts dragging it.
public final class CollapseOnDragCallback extends BottomSheetBehavior.BottomSheetCallback {

    /**
     * Behavior whose state gets reset; it should be the one this callback is registered on.
     */
    final BottomSheetBehavior behavior;
    final MoneyTransferBottomFragment fragment;

    public CollapseOnDragCallback(MoneyTransferBottomFragment moneyTransferBottomFragment, BottomSheetBehavior bottomSheetBehavior){
        fragment = moneyTransferBottomFragment;
        behavior = bottomSheetBehavior;
    }

    @Override
    public void onStateChanged(@NonNull View view, int i) {
        if (i == BottomSheetBehavior.STATE_DRAGGING) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Slide offsets are ignored; only state changes matter.
     */
    @Override
    public void onSlide(@NonNull View view, float slideOffset) {

    }
}
