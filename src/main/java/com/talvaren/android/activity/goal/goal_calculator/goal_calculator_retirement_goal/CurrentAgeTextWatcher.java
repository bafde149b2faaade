/*
 * Validates the current-age field as it changes. A whole number below 18 shows an error line on
 * the sheet, while 18 or more, or an empty field, hides it. After each change the sheet
 * re-evaluates its next button.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_retirement_goal;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public final class CurrentAgeTextWatcher implements TextWatcher {
    final RetirementGoalCalculatorSheet sheet;

    public CurrentAgeTextWatcher(RetirementGoalCalculatorSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // Only exactly empty text counts as empty. Text such as " " or "1a" makes parseInt
            // throw, and the error view keeps whatever state it had.
            if (!s.toString().equals("")) {
                int value = Integer.parseInt(s.toString().trim());
                if (value >= 18) {
                    sheet.tvCurrentAgeError.setVisibility(View.GONE);
                } else {
                    sheet.tvCurrentAgeError.setText("Enter current age 18 and above");
                    sheet.tvCurrentAgeError.setVisibility(View.VISIBLE);
                }
            } else {
                sheet.tvCurrentAgeError.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        RetirementGoalCalculatorSheet target = sheet;
        boolean expensesFocused = RetirementGoalCalculatorSheet.edmonthlyExpensesFocused;
        // Runs after every edit, whether or not the age passed the check above.
        target.updateNextButton();
    }
}
