/*
 * Click listener tied to a RetirementGoalCalculatorSheet whose onClick does nothing, so any view
 * given it ignores taps.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_retirement_goal;

import android.view.View;

public final class RetirementOnClickListener implements View.OnClickListener {
    final RetirementGoalCalculatorSheet sheet;

    public RetirementOnClickListener(RetirementGoalCalculatorSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
    }
}
