/*
 * Receives the date picked in a date dialog and sends it to one of two targets, chosen by the kind
 * fixed at construction. Kind 0 fills the date-of-birth fields of UploadPanCardActivity and
 * re-validates its inputs. Any other kind forwards the date to CustomDateController.
 */
package com.talvaren.android.activity.startup.kyc;

import android.app.DatePickerDialog;
import android.view.KeyEvent;
import android.widget.DatePicker;

import com.talvaren.android.common_for_app.DateUtils;
import com.talvaren.android.common_for_app.custom_views.CustomDateController;

/**
 * Date-set listener shared by {@link ApplyPanCardActivity} (kind 0) and {@link CustomDateController}.
 */
public final class DatePickerDispatchListener implements DatePickerDialog.OnDateSetListener {

    public final int kind;
    public final KeyEvent.Callback target;

    public DatePickerDispatchListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        switch (kind) {
            case 0: {
                // The target must match the kind, because the cast fails for any other class.
                UploadPanCardActivity activity = (UploadPanCardActivity) target;
                // A fresh DatePicker holding the chosen date is kept on the activity, with no
                // change listener attached.
                activity.previousDatePicker = new DatePicker(activity);
                activity.previousDatePicker.init(year, month, dayOfMonth, null);
                // The month arrives zero-based, so it indexes monthName directly; for example, day
                // 5, month 0 and year 1990 give "5", then monthName[0], then "1990", joined by
                // spaces.
                String cellString = String.format("%s %s %s", dayOfMonth,
                        DateUtils.monthName[month], year);
                // The displayed text and the stored dob come from the same three values, so the
                // two always describe the same date.
                activity.dob = DateUtils.formatDashedDate(year, month, dayOfMonth);
                activity.calendarIcon.setText(cellString);
                activity.validateInputs();
                break;
            }
            default:
                CustomDateController.onDateSet(
                        (CustomDateController) target, year, month, dayOfMonth);
                break;
        }
    }
}
