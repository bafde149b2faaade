/*
 * Dismisses the owning BottomSheetDialog as soon as its bottom sheet reaches STATE_HIDDEN, so
 * swiping the sheet fully away closes the whole dialog. Slide movement is ignored.
 * YourPortfolioBottomSheet attaches one instance in onCreateDialog, after making the sheet
 * hideable.
 */
package com.talvaren.android.activity.minimodule;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class PortfolioSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    /**
     * The dialog to dismiss; it must be the dialog that hosts the watched sheet.
     */
    final BottomSheetDialog bottomSheetDialog;
    final YourPortfolioBottomSheet sheet;


    public PortfolioSheetCallback(YourPortfolioBottomSheet sheet, BottomSheetDialog bottomSheetDialog) {
        this.sheet = sheet;
        this.bottomSheetDialog = bottomSheetDialog;
    }


    @Override
    public final void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }

    @Override
    public final void onStateChanged(@NonNull View bottomSheet, int newState) {
        // Other states such as dragging, settling or expanded fall through without action.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheetDialog.dismiss();  // Close the dialog once the sheet is hidden
        }


    }


}
