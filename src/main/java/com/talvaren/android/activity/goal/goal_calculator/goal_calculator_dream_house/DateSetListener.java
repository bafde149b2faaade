/*
 * Receives the date chosen in the purchase-date dialog and stores it on the fragment in three
 * forms: an off-screen DatePicker so the dialog reopens on that date, the display text in fullDate
 * and the date field, and the month-year string in date that is sent as the target year.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_dream_house;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.talvaren.android.common_for_app.DateUtils;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {

    private final DreamHouseClickListener clickListener;

    public DateSetListener(DreamHouseClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        clickListener.fragment.previousDatePicker = new DatePicker(clickListener.fragment.getActivity());
        clickListener.fragment.previousDatePicker.init(year, monthOfYear, dayOfMonth, null);
        // DatePicker months start at 0, so 1 is added before formatting; a monthOfYear of 2
        // (March) is formatted as month 3.
        GoalCalculatorDreamHouseFragment.edBuyHouseDate.setText(DateUtils.formatDayMonthYear(year, monthOfYear + 1, dayOfMonth));
        clickListener.fragment.fullDate = DateUtils.formatDayMonthYear(year, monthOfYear + 1, dayOfMonth);
        clickListener.fragment.date = DateUtils.formatNumericMonthYear(year, monthOfYear + 1);
    }
}
