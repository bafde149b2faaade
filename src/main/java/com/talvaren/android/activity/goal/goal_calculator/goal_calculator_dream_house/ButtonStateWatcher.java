/*
 * Text watcher that re-checks the fragment's next button after each edit by calling
 * updateNextButtonState. The fragment attaches it to the purchase-date field, whose text
 * DateSetListener sets, so picking a date also refreshes the button.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_dream_house;

import android.text.Editable;
import android.text.TextWatcher;

public final class ButtonStateWatcher implements TextWatcher {

    private final GoalCalculatorDreamHouseFragment fragment;

    public ButtonStateWatcher(GoalCalculatorDreamHouseFragment fragment) {
        this.fragment = fragment;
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
