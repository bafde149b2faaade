package com.talvaren.android.activity.minimodule.add_on_services;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * RequestServiceBottomSheet registers this on the same behavior it passes in, so e0 acts on the
 * sheet whose state changed.
 */
public final class ExpandOnDragCallback extends BottomSheetBehavior.BottomSheetCallback {
    final RequestServiceBottomSheet sheet;
    final BottomSheetBehavior behavior;

    public ExpandOnDragCallback(RequestServiceBottomSheet requestServiceBottomSheet, BottomSheetBehavior bottomSheetBehavior) {
        this.sheet = requestServiceBottomSheet;
        this.behavior = bottomSheetBehavior;
    }

    @Override
    public void onSlide(@NonNull View view, float slideOffset) {}

    // Snaps the sheet back to expanded as soon as the user starts dragging it
    @Override
    public void onStateChanged(@NonNull View view, int i) {
        // Any state other than STATE_DRAGGING is left alone.
        if (i == BottomSheetBehavior.STATE_DRAGGING) {
            this.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
