/*
 * Closes the upload sheet's gesture path: as soon as the user starts dragging, the behavior is set
 * to hidden instead of following the drag. Slide offsets are ignored.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class UploadSheetCallback extends BottomSheetBehavior.BottomSheetCallback
{
    final UploadBankStatementSheet sheet;
    final BottomSheetBehavior behavior;

    public UploadSheetCallback(final UploadBankStatementSheet sheet, final BottomSheetBehavior behavior)
    {
        this.sheet = sheet;
        this.behavior = behavior;
    }

    @Override
    public void onStateChanged (@NonNull View bottomSheet, int newState)
    {
        // Only the start of a drag is handled, and every other state change passes through
        // untouched.
        if (newState == BottomSheetBehavior.STATE_DRAGGING)
        {
            behavior.setState (BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    @Override
    public void onSlide(@NonNull View view, float slideOffset)
    {
    }
}
