/*
 * Reacts to edits of the child-age field: after each change it asks
 * EducationFundCalculatorFragment to recheck the Next button and hides the age error text, while
 * the before and during callbacks stay empty.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_education_fund;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public final class AgeTextWatcher implements TextWatcher {
    final EducationFundCalculatorFragment fragment;

    public AgeTextWatcher(EducationFundCalculatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.updateNextButton();
        // Any edit clears a shown age error, whatever the new value is.
        fragment.tvSelectAgeError.setVisibility(View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Empty
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty
    }
}
