/*
 * Bottom sheet callback that HoldBalanceInfoBottomSheet attaches once its dialog is shown; it
 * keeps the sheet expanded.
 */
package com.talvaren.android.activity.minimodule.yes_bank;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetStateListener extends BottomSheetBehavior.BottomSheetCallback {
	final HoldBalanceInfoBottomSheet holdBalanceInfoBottomSheet;
	final BottomSheetBehavior behavior;

	public BottomSheetStateListener(HoldBalanceInfoBottomSheet holdBalanceInfoBottomSheet,
			BottomSheetBehavior behavior
	) {
		this.holdBalanceInfoBottomSheet = holdBalanceInfoBottomSheet;
		this.behavior = behavior;
	}

	@Override
	public void onStateChanged(@NonNull View bottomSheet, int i) {
		// As soon as a drag starts, the state is forced back to STATE_EXPANDED, so dragging cannot
		// collapse or hide the sheet.
		if (i == BottomSheetBehavior.STATE_DRAGGING) {
			behavior.setState(BottomSheetBehavior.STATE_EXPANDED);//Keep the sheet expanded while it is dragged
		}
	}

	/**
	 * Slide offsets need no handling.
	 */
	@Override
	public void onSlide(@NonNull View bottomSheet, float v) {

	}
}
