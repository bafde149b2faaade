/*
 * Runs after each edit of the amount field in OneTimeDepositFragment. It strips the rupee sign and
 * commas, parses the rest into the owner's investment_of_amount, rewrites the field in currency
 * format, and enables or disables the update button and the plus and minus icons to match. It
 * reads and writes the owner's package-visible views and fields directly, so the fragment must
 * bind tvAmount, update, ivPlus and ivMinus before it attaches this watcher.
 */
package com.talvaren.android.activity.goal.goal_details;

import android.text.Editable;
import android.text.TextWatcher;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;

public final class AmountTextWatcher implements TextWatcher {
    final OneTimeDepositFragment owner;

    public AmountTextWatcher(OneTimeDepositFragment fragment) {
        owner = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (owner.apiCall) {
            owner.tvAmount.getText().toString().trim().replace("₹", "")
                    .equals("");
        }
        if (!editable.toString().trim().replace(",", "")
                .replace("₹", "")
                .equals("")) {
            AppUtils.enableButton(owner.context, owner.update);
            owner.update.setTextColor(owner.getResources().getColor(R.color.color_FFFFFFFF));
            // Detached while the field is rewritten, because setText would otherwise call
            // afterTextChanged again from inside itself; it is re-attached once formatting and
            // cursor placement are done.
            owner.tvAmount.removeTextChangedListener(this);
            if (!editable.toString().trim().replace("₹", "").equals("")) {
                try {
                    // Commas and the rupee sign are removed before parsing, so "₹1,500" gives
                    // 1500.0. If parsing fails, the previous amount is kept and update is
                    // disabled.
                    owner.investment_of_amount = Double.parseDouble(
                            editable
                                    .toString().trim().replace(",", "")
                                    .replace("₹", ""));
                    owner.tvAmount.setText("₹" + AppUtils.formatCurrency(editable
                            .toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.disableTextView(owner.context, owner.update);
                }
            }
            // Non-empty text below the minimum still leaves update disabled, even though the
            // branch above enabled it.
            if (owner.investment_of_amount < AppUtils.MINIMUM_VALIDATION) {
                AppUtils.disableTextView(owner.context, owner.update);
            }
            // setText moves the cursor, so it is put back at the end to let the user keep typing.
            owner.tvAmount.setSelection(owner.tvAmount.getText().length());
            owner.tvAmount.addTextChangedListener(this);
        } else {
            // An empty field resets the amount to the minimum but leaves update disabled until the
            // user types something.
            owner.investment_of_amount = Double.valueOf(AppUtils.MINIMUM_VALIDATION);
            AppUtils.disableTextView(owner.context, owner.update);
            owner.update.setTextColor(owner.getResources().getColor(R.color.color_FFFFFFFF));
        }

        // Exact match with the 99999999 cap that ivPlus clamps to in the fragment, so the plus
        // icon greys out only at that exact value.
        if (owner.investment_of_amount == Double.parseDouble("99999999")) {
            owner.ivPlus.setClickable(false);
            owner.ivPlus.setImageResource(R.drawable.ic_plus_gray);
        } else {
            owner.ivPlus.setClickable(true);
            owner.ivPlus.setImageResource(R.drawable.ic_plus_green);
        }
        // At or below the minimum the minus icon is disabled, matching the minus handler, which
        // never goes below the minimum.
        if (owner.investment_of_amount <= AppUtils.MINIMUM_VALIDATION) {
            owner.ivMinus.setClickable(false);
            owner.ivMinus.setImageResource(R.drawable.ic_minus_gray);
        } else {
            owner.ivMinus.setClickable(true);
            owner.ivMinus.setImageResource(R.drawable.ic_minus_red);
        }
    }
}
