package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_dream_house;

import android.view.View;

/**
 * Installed over the shared listener on the value field, so taps there do not go through
 * DreamHouseClickListener.
 */
public final class NoOpClickListener implements View.OnClickListener {

    private final GoalCalculatorDreamHouseFragment fragment;

    public NoOpClickListener(GoalCalculatorDreamHouseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Does nothing; replaces the shared click listener on the current value field
    }
}
