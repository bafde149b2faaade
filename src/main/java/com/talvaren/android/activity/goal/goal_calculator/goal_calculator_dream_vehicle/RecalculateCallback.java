/*
 * Adapter selection listener that calls updateNextButtonState on
 * GoalCalculatorDreamVehicleFragment each time an item is selected.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_dream_vehicle;

import com.talvaren.android.data_controls.goal.goal_calculator.DreamHouseKindOfCollegeAdapter;

/** @noinspection FieldCanBeLocal*/
public final class RecalculateCallback implements DreamHouseKindOfCollegeAdapter.DreamHouseSelectionListener  {
    final GoalCalculatorDreamVehicleFragment fragment;

    public RecalculateCallback(GoalCalculatorDreamVehicleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSelected() {
        fragment.updateNextButtonState();
    }
}
