package com.talvaren.android.activity.startup.yes_bank;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Unlike DepositSheetCallback, a drag passes STATE_HIDDEN here, so starting to drag the upload
 * sheet hides it instead of keeping it expanded.
 */
public final class UploadSheetCallback extends BottomSheetBehavior.c_2
{
    final UploadBankStatementSheet sheet;
    final BottomSheetBehavior behavior;

    public UploadSheetCallback(final UploadBankStatementSheet sheet, final BottomSheetBehavior behavior)
    {
        this.sheet = sheet;
        this.behavior = behavior;
    }

    @Override
    public void c (@NonNull View bottomSheet, int newState)
    {
        if (newState == BottomSheetBehavior.STATE_DRAGGING)
        {
            behavior.e0 (BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    @Override
    public void b (@NonNull View view)
    {
    }
}
