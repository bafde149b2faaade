/*
 * Receives the day chosen in the start-date picker and stores it on the fragment three ways: a
 * detached DatePicker that holds the choice so the next dialog opens on it, the field text and
 * fullDate as day-month-year, and date as the numeric month-year that createGoal sends.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_education_fund;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.talvaren.android.common_for_app.DateUtils;

public final class EducationFundDateSetListener implements DatePickerDialog.OnDateSetListener {
    final EducationFundClickListener clickListener;

    public EducationFundDateSetListener(EducationFundClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        clickListener.fragment.previousDatePicker = new DatePicker(clickListener.fragment.getActivity());
        clickListener.fragment.previousDatePicker.init(year, month, dayOfMonth, null);

        // The picker's month is zero-based, so 1 is added before formatting.
        EducationFundCalculatorFragment.edStartEducationDate.setText(DateUtils.formatDayMonthYear(year, month + 1, dayOfMonth));

        clickListener.fragment.fullDate=DateUtils.formatDayMonthYear(year, month + 1, dayOfMonth);

        clickListener.fragment.date= DateUtils.formatNumericMonthYear(year, month + 1);

    }
}
