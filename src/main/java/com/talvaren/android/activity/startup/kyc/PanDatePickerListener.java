/*
 * Relays the date picked in a date picker dialog to the PAN upload activity.
 */
package com.talvaren.android.activity.startup.kyc;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * DatePickerDialog.OnDateSetListener implementation for setting date of birth.
 */
public final class PanDatePickerListener implements DatePickerDialog.OnDateSetListener {

    public final UploadPanCardActivity activity;

    public PanDatePickerListener(UploadPanCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // The month is passed on exactly as the dialog reports it, which is zero-based, so January
        // arrives as 0.
        activity.onDateSelected(year, month, day);
    }
}
