/*
 * Reformats the fragment's static current-house-value field as the user types, rewriting the
 * number with a rupee sign and separators and moving the cursor to the end, and refreshes the
 * fragment's Next button state on each edit.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_dream_house;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.DecimalFormat;

public final class CurrentHouseValueWatcher implements TextWatcher {
    final GoalCalculatorDreamHouseFragment calculatorFragment;

    public CurrentHouseValueWatcher(GoalCalculatorDreamHouseFragment fragment) {
        this.calculatorFragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Detaching first keeps the setText below from firing this watcher again in a loop; it is
        // reattached after the catch, so it returns even when parsing fails.
        GoalCalculatorDreamHouseFragment.edCurrentHouseValue.removeTextChangedListener(this);
        calculatorFragment.updateNextButtonState();
        try {
            String text = editable.toString();
            if (text.contains(",")) {
                text = text.replaceAll(",", "");
            }
            if (text.contains("₹")) {
                text = text.replaceAll("₹", "");
            }
            // Empty text, non-digits or a value past the long range throws here, and the field
            // keeps what was typed.
            Long value = Long.parseLong(text);
            // DecimalFormat groups by the last interval in the pattern, so 1234567 is shown as
            // ₹1,234,567.
            String formattedString = new DecimalFormat("#,##,###").format(value);
            GoalCalculatorDreamHouseFragment.edCurrentHouseValue.setText("₹" + formattedString);
            GoalCalculatorDreamHouseFragment.edCurrentHouseValue.setSelection(GoalCalculatorDreamHouseFragment.edCurrentHouseValue.getText().length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        GoalCalculatorDreamHouseFragment.edCurrentHouseValue.addTextChangedListener(this);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
