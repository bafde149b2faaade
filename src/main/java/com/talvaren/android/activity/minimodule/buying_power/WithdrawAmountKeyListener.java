/*
 * Handles each keypad change on the withdraw screen. It parses the entered text into the
 * activity's amount and mirrors it into the amount field with a rupee prefix. It ticks the
 * withdraw-all checkbox only when the text matches the cash balance string exactly.
 */
package com.talvaren.android.activity.minimodule.buying_power;

import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.custom_views.CustomNumericKeyBoard;

public final class WithdrawAmountKeyListener implements CustomNumericKeyBoard.OnNumberPadListener {
    final WithdrawActivity activity;

    public WithdrawAmountKeyListener(WithdrawActivity withdrawActivity) {
        this.activity = withdrawActivity;
    }

    @Override
    public final void onNumberChanged(String str) {
        try {
            WithdrawActivity.getCashBalance(this.activity);
            WithdrawActivity.getBinding(this.activity).numbericSetPasscode.clearZero();
            // Blank or whitespace-only input skips parsing, leaves the stored amount unchanged and
            // shows only the rupee sign.
            if (!str.trim().equals("")) {
                // Text that Double.parseDouble rejects throws into the catch, so the display and
                // the checkbox stay as they were.
                WithdrawActivity.setAmount(this.activity, Double.parseDouble(str));
                WithdrawActivity.getAmount(this.activity);
                if (WithdrawActivity.getAmount(this.activity) > 0.0d) {
                    WithdrawActivity.getBinding(this.activity).edAmount.clearError();
                }
                WithdrawActivity.getBinding(this.activity).edAmount.setText(AppUtils.createStyledSpannableString(this.activity, "\u20b9" + AppUtils.formatAmountWithDot(str)));
            } else {
                WithdrawActivity.getBinding(this.activity).edAmount.setText("\u20b9");
            }
            // The comparison is between strings, not numbers. With a balance of "500", typing
            // "500" ticks the box but "500.0" does not.
            if (str.equals(WithdrawActivity.getCashBalance(this.activity))) {
                WithdrawActivity.setCheckboxSelected(this.activity, true);
                WithdrawActivity.getBinding(this.activity).cbWithdrawAll.setChecked(true);
                return;
            }
            WithdrawActivity.setCheckboxSelected(this.activity, false);
            WithdrawActivity.getBinding(this.activity).cbWithdrawAll.setChecked(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
