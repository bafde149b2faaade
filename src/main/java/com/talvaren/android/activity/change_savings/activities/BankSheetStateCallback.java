/*
 * Keeps the add-bank-source sheet from being dragged away: as soon as a drag starts, the state is
 * set back to expanded. Slide offsets are ignored.
 */
package com.talvaren.android.activity.change_savings.activities;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BankSheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    final AddBankSourceBottomSheet sheet;
    final BottomSheetBehavior behavior;

    public BankSheetStateCallback(AddBankSourceBottomSheet sheet, BottomSheetBehavior behavior) {
        this.sheet = sheet;
        this.behavior = behavior;
    }

    @Override
    public void onStateChanged(@NonNull android.view.View view, int state) {
        if (state == BottomSheetBehavior.STATE_DRAGGING) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onSlide(@NonNull android.view.View view, float slideOffset) {
    }
}
