/*
 * Receives the date chosen in the dialog opened by VacationFundClickListener and stores it on the
 * fragment in three forms: a DatePicker that remembers the choice for the next time the dialog
 * opens, a month-and-year string for the request, and a formatted full date shown in the field. It
 * then refreshes the Next button.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_vacation_fund;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.talvaren.android.common_for_app.DateUtils;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final VacationFundClickListener clickListener;

    public DateSetListener(VacationFundClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // This detached DatePicker only holds year, month and day; the click listener reads them
        // back to preselect the last choice.
        clickListener.fragment.previousDatePicker = new DatePicker(clickListener.fragment.getActivity());
        clickListener.fragment.previousDatePicker.init(year, month, day, null);
        // The picker's month is zero-based, so March 2030 arrives as month 2 and is stored as "3,
        // 2030"; submitGoal sends this string as the target year.
        clickListener.fragment.date = (month + 1) + ", " + year;
        clickListener.fragment.fullDate = DateUtils.formatDayMonthYear(year, month + 1, day);
        VacationFundFragment.getEdNeedYear(clickListener.fragment).setText(DateUtils.formatDayMonthYear(year, month + 1, day));
        clickListener.fragment.updateNextButtonState();
    }
}
