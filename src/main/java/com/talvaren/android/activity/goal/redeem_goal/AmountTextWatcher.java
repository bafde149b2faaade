/*
 * Reformats the redeem amount field of GoalRedeemFundsStep1Activity after each edit. It strips
 * commas and the rupee sign, trims the fraction to two digits, and regroups the digits with
 * AppUtils.formatIndianAmount. It then puts the rupee sign back and moves the cursor to the end.
 * When the field holds nothing but those characters, it disables the next button instead.
 */
package com.talvaren.android.activity.goal.redeem_goal;

import android.text.Editable;
import android.text.TextWatcher;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.google.android.material.textfield.TextInputEditText;

import compat.ColorUtils;

public final class AmountTextWatcher implements TextWatcher {

    final GoalRedeemFundsStep1Activity activity;

    public AmountTextWatcher(GoalRedeemFundsStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(
            CharSequence charSequence,
            int param1,
            int param2,
            int param3) {
    }

    @Override
    public final void onTextChanged(
            CharSequence charSequence,
            int param1,
            int param2,
            int param3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The blank test reads the field itself, not the editable. Text that is only "₹" or commas
        // counts as blank and takes the else branch.
        if (!activity.edHowMuchRedeemValueRedeemFunds.getText().toString().trim()
                .replace(",", "")
                .replace("\u20b9", "").equals("")) {
            // Detach while reformatting so setText does not re-trigger this watcher
            activity.edHowMuchRedeemValueRedeemFunds.removeTextChangedListener(this);
            // Any exception in the reformat is printed, and the watcher is still re-attached
            // below, so formatting resumes on the next edit.
            try {
                String givenstring = editable.toString();
                if (givenstring.contains(",")) {
                    givenstring = givenstring.replaceAll(",", "");
                }
                String replace = givenstring;
                if (replace.contains("\u20b9")) {
                    replace = replace.replaceAll("\u20b9", "");
                }
                /* keep at most two digits after the decimal point */
                if (replace.contains(".")) {
                    String[] split = replace.split("\\.");
                    // Example: "1250.567" splits into "1250" and "567". The overflow is 1, so the
                    // last character is cut to give "1250.56". "1250." splits into one part, so
                    // nothing is cut.
                    if (split.length > 1 && split[1].length() > 2) {
                        int overflow = split[1].length() - 2;
                        replace = replace.substring(0, replace.length() - overflow);
                    }
                }
                String resultString = AppUtils.formatIndianAmount(replace);
                // A typed trailing dot is put back when the formatted text lacks one. So "1250."
                // keeps its dot and the user can go on to type decimals.
                if (replace.trim().contains(".") && !resultString.contains(".")) {
                    activity.edHowMuchRedeemValueRedeemFunds.setText("\u20b9" + resultString + ".");
                } else {
                    activity.edHowMuchRedeemValueRedeemFunds.setText("\u20b9" + resultString);
                }
                TextInputEditText etAmount = activity.edHowMuchRedeemValueRedeemFunds;
                // Moves the cursor after the newly set text so typing continues at the end.
                etAmount.setSelection(etAmount.getText().length());
                GoalRedeemFundsStep1Activity.updateNextButtonState(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.edHowMuchRedeemValueRedeemFunds.addTextChangedListener(this);
        } else {
            // Blank input disables next and resets its text color.
            AppUtils.disableButton(activity, activity.next);
            activity.next.setTextColor(ColorUtils.getColor(activity.getApplicationContext(), R.color.color_FFFFFFFF));
        }
    }
}
