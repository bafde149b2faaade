/*
 * Reformats the vehicle value field after each edit: it strips commas and the ₹ sign, parses the
 * digits as a long, and writes them back grouped with a leading ₹. Before formatting it calls the
 * fragment's updateNextButtonState.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_dream_vehicle;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.DecimalFormat;

public final class AmountTextWatcher implements TextWatcher {
    final GoalCalculatorDreamVehicleFragment fragment;

    public AmountTextWatcher(GoalCalculatorDreamVehicleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable s) {
        // Detaching first keeps the setText below from calling afterTextChanged on this watcher
        // again. The matching add at the end sits after the catch, so it runs even when parsing
        // fails.
        GoalCalculatorDreamVehicleFragment.getEdCurrentVehicleValue(fragment).removeTextChangedListener(this);
        fragment.updateNextButtonState();

        try {
            String originalString = s.toString();

            if (originalString.contains(",")) {
                originalString = originalString.replaceAll(",", "");
            }
            if (originalString.contains("₹")) {
                originalString = originalString.replaceAll("₹", "");
            }

            // Empty text, any non-digit left after stripping, or a value past the long range
            // throws here, and the catch leaves the typed text as it is.
            Long longval = Long.parseLong(originalString);
            // DecimalFormat uses the group size after the last separator, so digits come out in
            // threes: 1234567 becomes ₹1,234,567.
            DecimalFormat formatter = new DecimalFormat("#,##,###");
            String formattedString = formatter.format(longval);

            GoalCalculatorDreamVehicleFragment.getEdCurrentVehicleValue(fragment).setText("₹" + formattedString);
            // Putting the cursor at the end lets typing continue after the separators and ₹ are
            // inserted.
            GoalCalculatorDreamVehicleFragment.getEdCurrentVehicleValue(fragment).setSelection(GoalCalculatorDreamVehicleFragment.getEdCurrentVehicleValue(fragment).getText().length());
        } catch (Exception e) {
            e.printStackTrace();
        }

        GoalCalculatorDreamVehicleFragment.getEdCurrentVehicleValue(fragment).addTextChangedListener(this);
    }
}
