package com.talvaren.android.activity.minimodule.add_on_services;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Bottom sheet behavior callback that automatically expands the sheet when dragging.
 * 
 * When user drags the sheet (STATE_DRAGGING), it is set back to the expanded state.
 */
public final class BottomSheetExpandCallback extends BottomSheetBehavior.BottomSheetCallback {

    /**
     * This field is stored but never read by this callback.
     */
    private final AddOnServicesBottomSheet sheet;
    private final BottomSheetBehavior behavior;

    /**
     * Constructor for BottomSheetExpandCallback.
     *
     * @param sheet The AddOnServicesBottomSheet instance
     * @param behavior The BottomSheetBehavior instance
     */
    public BottomSheetExpandCallback(@NonNull final AddOnServicesBottomSheet sheet, 
                                     @NonNull final BottomSheetBehavior behavior) {
        this.sheet = sheet;
        this.behavior = behavior;
    }

    /**
     * When newState is 1 (BottomSheetBehavior.STATE_DRAGGING), the state is forced back to 3, so a
     * drag never collapses or hides the sheet. Other states pass through untouched.
     */
    @Override
    public void onStateChanged(@NonNull final View view, final int newState) {
        // When user starts dragging, expand again
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * This override is required by the abstract callback and intentionally does nothing.
     */
    @Override
    public void onSlide(@NonNull final View view, float slideOffset) {
        // No action needed
    }
}
