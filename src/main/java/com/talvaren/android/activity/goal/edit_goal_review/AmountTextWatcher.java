/*
 * Keeps the amount box of EditMonthlyPaymentSheet formatted and the sheet's state current after
 * every edit. It strips commas and the rupee sign, keeps at most eight characters, parses the
 * result into the sheet's investment_of_amount and writes it back with a rupee prefix. It then
 * enables or disables the update, plus and minus buttons to match that value.
 */
package com.talvaren.android.activity.goal.edit_goal_review;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;

public final class AmountTextWatcher implements TextWatcher {
    /**
     * The sheet whose fields this watcher reads and writes directly, including its views, data and
     * current amount.
     */
    final EditMonthlyPaymentSheet sheet;

    public AmountTextWatcher(EditMonthlyPaymentSheet editMonthlyPaymentSheet) {
        sheet = editMonthlyPaymentSheet;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void afterTextChanged(Editable charSequence) {
        final String k = charSequence.toString();
        if(sheet.apiCall){
            if(sheet.tvAmount.getText().toString().trim().replace("\u20B9","").equals("")){

            }
        }

        // Input made only of commas, spaces or the rupee sign counts as empty and goes to the else
        // branch.
        if (!charSequence.toString().trim().replace(",","").replace("\u20B9","").equals("")) {
            AppUtils.enableButton(sheet.context, sheet.update);
            sheet.update.setTextColor(sheet.getResources().getColor(R.color.color_FFFFFFFF));
            // Detaching first stops the setText below from calling this watcher again; it is
            // re-attached once the cursor has been moved.
            sheet.tvAmount.removeTextChangedListener(this);
            if (!charSequence.toString().trim().replace("\u20B9","").equals("")) {
                String e = k;
                if (k.contains(",")) {
                    e = k.replaceAll(",", "");
                }
                if (e.contains("\u20B9")) {
                    e = e.replaceAll("\u20B9", "");
                }
                // Typing a ninth digit after 12345678 gives "123456789", which is cut back to
                // "12345678".
                if(e.length()>8){
                    e = e.substring(0,8);
                }
                sheet.investment_of_amount = Double.parseDouble(e);
                sheet.tvAmount.setText("\u20B9" + AppUtils.formatCurrency(e));
            }
            if (sheet.investment_of_amount < AppUtils.MINIMUM_VALIDATION) {
                AppUtils.disableTextView(sheet.context, sheet.update);
                sheet.update.setTextColor(sheet.getResources().getColor(R.color.color_FFFFFFFF));
            }
            // Compares the text as typed with the original payment as a whole number, e.g. 5000.0
            // becomes "5000", so an unchanged amount keeps update disabled.
            if (charSequence.toString().trim().replace(",","").replace("\u20B9","").equals(String.valueOf(sheet.data.getMonthlyPayment().longValue()))) {
                AppUtils.disableTextView(sheet.context, sheet.update);
                sheet.update.setTextColor(sheet.getResources().getColor(R.color.color_FFFFFFFF));
            }
            sheet.tvAmount.setSelection(sheet.tvAmount.getText().length());
            sheet.tvAmount.addTextChangedListener(this);
        } else {
            // Empty input resets the amount to zero, so the plus and minus checks below see zero.
            sheet.investment_of_amount = 0d;
            AppUtils.disableTextView(sheet.context, sheet.update);
            sheet.update.setTextColor(sheet.getResources().getColor(R.color.color_FFFFFFFF));
        }
        // 99999999 is the same ceiling the plus button clamps to, so plus is greyed out once it is
        // reached.
        if (sheet.investment_of_amount == 99999999) {
            sheet.ivPlus.setClickable(false);
            sheet.ivPlus.setImageResource(R.drawable.ic_plus_gray);
        } else {
            sheet.ivPlus.setClickable(true);
            sheet.ivPlus.setImageResource(R.drawable.ic_plus_green);

        }

        if (sheet.investment_of_amount <= AppUtils.MINIMUM_VALIDATION) {
            sheet.ivMinus.setClickable(false);
            sheet.ivMinus.setImageResource(R.drawable.ic_minus_gray);
        } else {
            sheet.ivMinus.setClickable(true);
            sheet.ivMinus.setImageResource(R.drawable.ic_minus_red);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
