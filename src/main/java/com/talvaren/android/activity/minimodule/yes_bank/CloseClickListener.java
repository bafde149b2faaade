/*
 * Click listener for the close icon of HoldBalanceInfoBottomSheet; it dismisses that sheet, the
 * same action OkayClickListener takes for the okay button.
 */
package com.talvaren.android.activity.minimodule.yes_bank;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class CloseClickListener extends DebouncedClickListener {
	final HoldBalanceInfoBottomSheet holdBalanceInfoBottomSheet;

	public CloseClickListener(HoldBalanceInfoBottomSheet holdBalanceInfoBottomSheet) {
		this.holdBalanceInfoBottomSheet = holdBalanceInfoBottomSheet;
	}

	@Override
	public final void onDebouncedClick(View v) {
		holdBalanceInfoBottomSheet.dismiss();
	}
}
