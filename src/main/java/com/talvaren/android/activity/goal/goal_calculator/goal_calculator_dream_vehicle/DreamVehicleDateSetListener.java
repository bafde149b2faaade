/*
 * Receives the date chosen in the picker and writes it back to the form. It keeps the date in an
 * off-screen DatePicker so the next opening can restore it, shows it in the buy-date field, and
 * stores a month-year string and a full-date string on the fragment.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_dream_vehicle;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.talvaren.android.common_for_app.DateUtils;

public final class DreamVehicleDateSetListener implements DatePickerDialog.OnDateSetListener {
    final DreamVehicleClickListener clickListener;
    public DreamVehicleDateSetListener(DreamVehicleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
        // Store the selected date
        clickListener.fragment.previousDatePicker = new DatePicker(clickListener.fragment.getActivity());
        clickListener.fragment.previousDatePicker.init(selectedYear, selectedMonth, selectedDay, null);

        // Display the selected date in the TextView
        GoalCalculatorDreamVehicleFragment.getEdBuyVehicleDate( clickListener.fragment).setText(DateUtils.formatDayMonthYear(selectedYear, selectedMonth + 1, selectedDay));
        // DatePicker months start at 0, so selectedMonth 0 (January) is passed as 1; this
        // month-year string becomes the target year sent with the calculation.
        clickListener.fragment.date = DateUtils.formatNumericMonthYear(selectedYear, selectedMonth + 1);
        clickListener.fragment.fullDate = DateUtils.formatDayMonthYear(selectedYear, selectedMonth + 1, selectedDay);
    }
}
