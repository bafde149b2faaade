/*
 * Click listener that RetirementGoalCalculatorSheet sets on its current-age field; it keeps a
 * reference to that sheet, and its onClick takes no action.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_retirement_goal;

import android.view.View;

public final class CurrentAgeClickListener implements View.OnClickListener {
    final RetirementGoalCalculatorSheet sheet;

    public CurrentAgeClickListener(RetirementGoalCalculatorSheet goalCalculatorSheet) {
        sheet = goalCalculatorSheet;
    }

    @Override
    public void onClick(View v) {
    }
}
