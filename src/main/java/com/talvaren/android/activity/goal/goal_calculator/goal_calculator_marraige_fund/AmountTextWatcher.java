/*
 * Reformats the sheet's amount field as the user types: after each edit it drops commas and the ₹
 * sign, parses what is left and writes it back as "₹" plus a grouped number. It then rechecks the
 * sheet's Next button.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_marraige_fund;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.DecimalFormat;

public final class AmountTextWatcher implements TextWatcher {
    final MarriageFundDataSheet sheet;

    public AmountTextWatcher(MarriageFundDataSheet this_) {
        this.sheet = this_;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The watcher is detached before setText so its own rewrite does not re-enter
        // afterTextChanged. It is reattached below on every path, including a failed parse.
        MarriageFundDataSheet.getEdHowMuchSaveValue(sheet).removeTextChangedListener(this);
        this.sheet.updateNextButton();
        try {
            String amount = editable.toString();
            if (amount.contains(",")) {
                amount = amount.replaceAll(",", "");
            }
            if (amount.contains("₹")) {
                amount = amount.replaceAll("₹", "");
            }
            // Empty or non-numeric text throws here and is caught, which leaves the field as
            // typed.
            Long l = Long.parseLong(amount);
            DecimalFormat decimalFormat = new DecimalFormat("#,##,###");
            MarriageFundDataSheet.getEdHowMuchSaveValue(sheet).setText("₹" + decimalFormat.format(l));
            MarriageFundDataSheet.getEdHowMuchSaveValue(sheet).setSelection(MarriageFundDataSheet.getEdHowMuchSaveValue(sheet).getText().length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        MarriageFundDataSheet.getEdHowMuchSaveValue(sheet).addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
