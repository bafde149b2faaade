/*
 * Opens the withdrawal info sheet. It packs the USD cash balance and the USD rate under the keys
 * that WithdrawInfoBottomSheet reads. It then shows the activity's single sheet instance unless
 * that instance is already added.
 */
package com.talvaren.android.activity.minimodule.buying_power;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class WithdrawInfoClickListener extends DebouncedClickListener {
    final WithdrawActivity activity;

    public WithdrawInfoClickListener(WithdrawActivity withdrawActivity) {
        this.activity = withdrawActivity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("amountUSD", WithdrawActivity.getCashBalanceUSD(this.activity));
            // String.valueOf turns the rate into text, and the sheet shows that text after the
            // rupee symbol.
            bundle.putString("ratesUSD", String.valueOf(WithdrawActivity.getRatesUSD(this.activity)));
            // Showing a fragment instance that is already added fails, so repeat clicks while the
            // sheet is up return here without doing anything.
            if (WithdrawActivity.getWithdrawAmountInfoBottomSheetFragment(this.activity).isAdded()) {
                return;
            }
            WithdrawActivity.getWithdrawAmountInfoBottomSheetFragment(this.activity).setCancelable(true);
            WithdrawActivity.getWithdrawAmountInfoBottomSheetFragment(this.activity).setArguments(bundle);
            WithdrawActivity.getWithdrawAmountInfoBottomSheetFragment(this.activity).show(this.activity.getSupportFragmentManager(), WithdrawActivity.getWithdrawAmountInfoBottomSheetFragment(this.activity).getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
