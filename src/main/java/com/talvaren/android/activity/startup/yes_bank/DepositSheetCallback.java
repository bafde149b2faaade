/*
 * Keeps the deposit info sheet from being dragged down by setting the behavior straight back to
 * expanded as soon as a drag begins. Slide offsets are ignored.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class DepositSheetCallback extends BottomSheetBehavior.BottomSheetCallback
{
    final DepositAmountInfoSheet sheet;
    final BottomSheetBehavior behavior;

    public DepositSheetCallback(final DepositAmountInfoSheet sheet, final BottomSheetBehavior behavior)
    {
        this.sheet = sheet;
        this.behavior = behavior;
    }

    @Override
    public void onStateChanged (@NonNull View bottomSheet, int newState)
    {
        // Only the start of a drag is handled; settling and the other states pass through
        // unchanged.
        if (newState == BottomSheetBehavior.STATE_DRAGGING)
        {
            behavior.setState (BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onSlide(@NonNull View view, float slideOffset)
    {
    }
}
