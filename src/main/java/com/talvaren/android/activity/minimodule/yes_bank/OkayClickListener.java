/*
 * Click listener for the okay button of HoldBalanceInfoBottomSheet; like CloseClickListener, it
 * only dismisses the sheet it was built with.
 */
package com.talvaren.android.activity.minimodule.yes_bank;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class OkayClickListener extends DebouncedClickListener {
	final HoldBalanceInfoBottomSheet holdBalanceInfoBottomSheet;

	public OkayClickListener(HoldBalanceInfoBottomSheet holdBalanceInfoBottomSheet) {
		this.holdBalanceInfoBottomSheet = holdBalanceInfoBottomSheet;
	}

	@Override
	public final void onDebouncedClick(View v) {
		holdBalanceInfoBottomSheet.dismiss();
	}
}
