/*
 * Click listener whose onClick does nothing; the fragment sets it on the age field, so taps there
 * trigger no action.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_education_fund;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    final EducationFundCalculatorFragment fragment;

    public NoOpClickListener(EducationFundCalculatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Does nothing
    }
}
