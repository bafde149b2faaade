/*
 * Rechecks the Next button of EducationFundCalculatorFragment after every change to the
 * education-start-date field, whether the date picker or restoreFromArguments wrote the text; the
 * other two callbacks do nothing.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_education_fund;

import android.text.Editable;
import android.text.TextWatcher;

public final class EducationDateTextWatcher implements TextWatcher {
    final EducationFundCalculatorFragment fragment;

    public EducationDateTextWatcher(EducationFundCalculatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.updateNextButton();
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
