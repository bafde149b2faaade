/*
 * Reformats the savings amount field of VacationFundFragment as the user types. It strips commas
 * and the rupee sign, parses the digits, regroups them with the DecimalFormat pattern and writes
 * them back with a rupee prefix. The watcher detaches itself while it rewrites the text and
 * reattaches afterwards, and it asks the fragment to refresh the Next button on every edit.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_vacation_fund;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.DecimalFormat;

public final class AmountTextWatcher implements TextWatcher {
    final VacationFundFragment fragment;

    public AmountTextWatcher(VacationFundFragment fragment) {
        this.fragment = fragment;
    }


    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChanged(Editable editable) {
        // Detached first, because the setText below would otherwise call afterTextChanged again
        // from inside itself.
        VacationFundFragment.getEdHowMuchSaveValue(fragment).removeTextChangedListener(this);
        // Runs on the text as typed, before reformatting; updateNextButtonState does its own
        // stripping of commas and the rupee sign.
        fragment.updateNextButtonState();
        try {
            String userInput = editable.toString();
            if (userInput.contains(",")) {
                userInput = userInput.replaceAll(",", "");
            }

            if(userInput.contains("₹")) {
                userInput = userInput.replaceAll("₹", "");
            }
            // Text that is empty or only a rupee sign (for example after deleting every digit)
            // strips to "", so parseLong throws; the catch below leaves the field as typed.
            Long n = Long.parseLong(userInput);
            DecimalFormat indianNumber = new DecimalFormat("#,##,###");
            String formattedNumber = indianNumber.format(n);
            VacationFundFragment.getEdHowMuchSaveValue(fragment).setText("₹" + formattedNumber);
            // setText moves the cursor to the start, so it is put back at the end for continued
            // typing.
            VacationFundFragment.getEdHowMuchSaveValue(fragment).setSelection(VacationFundFragment.getEdHowMuchSaveValue(fragment).getText().length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reattached on every path, including after a parse failure.
        VacationFundFragment.getEdHowMuchSaveValue(fragment).addTextChangedListener(this);
    }
}
