/*
 * After every edit of the monthly-expenses field, asks the RetirementGoalCalculatorSheet to update
 * its next button; it does no formatting or checking itself.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_retirement_goal;

import android.text.Editable;
import android.text.TextWatcher;

public final class MonthlyExpensesTextWatcher implements TextWatcher {
    final RetirementGoalCalculatorSheet sheet;

    public MonthlyExpensesTextWatcher(RetirementGoalCalculatorSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        RetirementGoalCalculatorSheet target = sheet;
        boolean expensesFocused = RetirementGoalCalculatorSheet.edmonthlyExpensesFocused;
        // No check on the content: empty or partial input still triggers the update.
        target.updateNextButton();
    }
}
