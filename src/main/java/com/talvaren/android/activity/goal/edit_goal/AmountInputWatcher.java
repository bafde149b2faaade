/*
 * Keeps the goal-amount field of EditGoalBottomSheet2 in a rupee-prefixed, formatted form as the
 * user types, and keeps the sheet's stored amounts and its update, plus and minus controls in step
 * with the entered value. Each change strips commas and the rupee sign, caps the digit count by
 * the sheet's screen, and writes the formatted text back. It then parses the digits into the
 * sheet's investment amount. The update button is enabled only when that amount differs from the
 * old amount and is at least AppUtils.MINIMUM_VALIDATION.
 */
package com.talvaren.android.activity.goal.edit_goal;

import android.text.Editable;
import android.text.TextWatcher;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;

public final class AmountInputWatcher implements TextWatcher {
    /**
     * The sheet whose fields and amount state this watcher reads and writes on every change.
     */
    final EditGoalBottomSheet2 bottomSheet;

    public AmountInputWatcher(EditGoalBottomSheet2 editGoalBottomSheet) {
        this.bottomSheet = editGoalBottomSheet;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String amountText = s.toString();
        // Detached so the setText below does not call this method again; the watcher is
        // re-attached as the last step of the method.
        this.bottomSheet.tvAmount.removeTextChangedListener(this);
        // Text that is empty or only the rupee sign counts as no amount.
        if (!s.toString().replace("\u20b9", "").equals("")) {
            if (amountText.contains(",")) {
                amountText = amountText.replaceAll(",", "");
            }
            if (amountText.contains("\u20b9")) {
                amountText = amountText.replaceAll("\u20b9", "");
            }
            // Limit the number of digits depending on the screen
            if (this.bottomSheet.screen == 1) {
                // For example, on screen 1 the digits 123456789 are cut to 12345678; other screens
                // keep up to 13 digits.
                if (amountText.length() > 8) {
                    amountText = amountText.substring(0, 8);
                }
            } else if (amountText.length() > 13) {
                amountText = amountText.substring(0, 13);
            }
            this.bottomSheet.tvAmount.setText("₹" + AppUtils.formatIndianNumber(amountText));
            // If the digits do not parse, the stack trace is printed and the sheet keeps its
            // previous amount, which every check below then uses.
            try {
                EditGoalBottomSheet2.setInvestmentOfAmount(this.bottomSheet, Double.parseDouble(amountText));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            EditGoalBottomSheet2.setResponseInvestmentOfAmount(this.bottomSheet, EditGoalBottomSheet2.getInvestmentOfAmount(this.bottomSheet));
            if (EditGoalBottomSheet2.getInvestmentOfAmount(this.bottomSheet) != EditGoalBottomSheet2.getOldInvestmentOfAmount(this.bottomSheet) && EditGoalBottomSheet2.getResponseInvestmentOfAmount(this.bottomSheet) >= AppUtils.MINIMUM_VALIDATION) {
                AppUtils.enableButton(this.bottomSheet.getContext(), this.bottomSheet.updateEditSip);
                this.bottomSheet.updateEditSip.setTextColor(this.bottomSheet.getResources().getColor(R.color.color_FFFFFFFF));
            } else {
                AppUtils.disableTextView(this.bottomSheet.getContext(), this.bottomSheet.updateEditSip);
                this.bottomSheet.updateEditSip.setTextColor(this.bottomSheet.getResources().getColor(R.color.color_FFFFFFFF));
            }
        } else {
            // With no amount, the stored amount falls back to the minimum and the update button is
            // disabled.
            EditGoalBottomSheet2.setInvestmentOfAmount(this.bottomSheet, AppUtils.MINIMUM_VALIDATION);
            AppUtils.disableTextView(this.bottomSheet.getContext(), this.bottomSheet.updateEditSip);
            this.bottomSheet.updateEditSip.setTextColor(this.bottomSheet.getResources().getColor(R.color.color_FFFFFFFF));
        }
        EditGoalBottomSheet2 editGoalBottomSheet = this.bottomSheet;
        if (editGoalBottomSheet.screen == 1) {
            // 99999999 is the largest 8-digit value, so plus is greyed out and unclickable once
            // the amount reaches the digit cap; 9999999999999 plays the same role for the 13-digit
            // limit below.
            if (EditGoalBottomSheet2.getInvestmentOfAmount(editGoalBottomSheet) == 99999999.0d) {
                this.bottomSheet.ivPlus.setClickable(false);
                this.bottomSheet.ivPlus.setImageResource(R.drawable.ic_plus_gray);
            } else {
                this.bottomSheet.ivPlus.setClickable(true);
                this.bottomSheet.ivPlus.setImageResource(R.drawable.ic_plus_green);
            }
        } else if (EditGoalBottomSheet2.getInvestmentOfAmount(this.bottomSheet) == 9999999999999.0d) {
            this.bottomSheet.ivPlus.setClickable(false);
            this.bottomSheet.ivPlus.setImageResource(R.drawable.ic_plus_gray);
        } else {
            this.bottomSheet.ivPlus.setClickable(true);
            this.bottomSheet.ivPlus.setImageResource(R.drawable.ic_plus_green);
        }
        // Minus is disabled at or below the minimum, which includes the cleared-field case above.
        if (EditGoalBottomSheet2.getInvestmentOfAmount(this.bottomSheet) <= AppUtils.MINIMUM_VALIDATION) {
            this.bottomSheet.ivMinus.setClickable(false);
            this.bottomSheet.ivMinus.setImageResource(R.drawable.ic_minus_gray);
        } else {
            this.bottomSheet.ivMinus.setClickable(true);
            this.bottomSheet.ivMinus.setImageResource(R.drawable.ic_minus_red);
        }
        if (this.bottomSheet.tvAmount.getText() != null) {
            // Puts the cursor after the rewritten text so typing continues at the end.
            this.bottomSheet.tvAmount.setSelection(this.bottomSheet.tvAmount.getText().length());
        }
        this.bottomSheet.tvAmount.addTextChangedListener(this);
    }
}
