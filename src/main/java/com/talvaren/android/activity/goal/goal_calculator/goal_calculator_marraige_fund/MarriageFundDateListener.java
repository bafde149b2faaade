/*
 * Receives the date chosen in the sheet's picker and stores it on the sheet in three forms: a
 * DatePicker kept for reopening, a "month, year" string sent with the goal, and a formatted full
 * date shown in the field. It then rechecks the Next button, because the date field has no text
 * watcher.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_marraige_fund;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.talvaren.android.common_for_app.DateUtils;

public final class MarriageFundDateListener implements DatePickerDialog.OnDateSetListener {
    final MarriageFundClickListener2 clickListener;

    public MarriageFundDateListener(MarriageFundClickListener2 this_) {
        this.clickListener = this_;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        clickListener.sheet.previousDatePicker = new DatePicker(clickListener.sheet.getActivity());
        clickListener.sheet.previousDatePicker.init(year, month, day, null);
        // month is zero-based, so 15 March 2030 arrives as month 2 and is stored as "3, 2030".
        clickListener.sheet.date = (month + 1) + ", " + year;
        clickListener.sheet.fullDate = DateUtils.formatDayMonthYear(year, month + 1, day);
        MarriageFundDataSheet.getEdNeedYear(clickListener.sheet).setText(DateUtils.formatDayMonthYear(year, month + 1, day));
        clickListener.sheet.updateNextButton();
    }
}
