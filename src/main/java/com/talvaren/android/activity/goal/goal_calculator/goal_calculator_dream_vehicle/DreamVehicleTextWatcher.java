/*
 * Re-evaluates the fragment's Next button after every text change in the field it is attached to,
 * which in the fragment is the buy-date field; the before and during callbacks do nothing.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_dream_vehicle;

import android.text.Editable;
import android.text.TextWatcher;

public final class DreamVehicleTextWatcher implements TextWatcher {
    final GoalCalculatorDreamVehicleFragment fragment;
    public DreamVehicleTextWatcher(GoalCalculatorDreamVehicleFragment goalCalculatorDreamVehicleFragment) {
        this.fragment = goalCalculatorDreamVehicleFragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        fragment.updateNextButtonState();
    }
}
