/*
 * Click listener whose onClick does nothing; the fragment installs it on the value field,
 * replacing the debounced listener, so taps there run no action.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_dream_vehicle;

import android.view.View;

public final class DreamVehicleEmptyClickListener implements View.OnClickListener {
    final GoalCalculatorDreamVehicleFragment fragment;
    public DreamVehicleEmptyClickListener(GoalCalculatorDreamVehicleFragment goalCalculatorDreamVehicleFragment) {
        this.fragment = goalCalculatorDreamVehicleFragment;
    }

    @Override
    public final void onClick(View v) {
    }
}
