/*
 * Handles a date picked in a DatePickerDialog in two ways: it keeps the pick on the nominee
 * activity as previousDatePicker2 and writes it into the given field as year-month-day text.
 */
package com.talvaren.android.activity.startup.kyc.bankdetails;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputEditText;

import java.text.DecimalFormat;

public final class NomineeDatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final NomineeDetailsActivity activity;
    public final EditText dateField;
    public NomineeDatePickerListener(NomineeDetailsActivity activity, EditText dateField) {
        this.activity = activity;
        this.dateField = dateField;
    }
    @Override
    public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
        // Keeps the pick in previousDatePicker2, storing the zero-based month the dialog reported.
        this.activity.previousDatePicker2 = new DatePicker(this.activity);
        this.activity.previousDatePicker2.init(year, month, dayOfMonth, null);
        // The "00" pattern pads each number to at least two digits, so 7 becomes "07", while a
        // four-digit year keeps all four digits.
        DecimalFormat formatter = new DecimalFormat("00");
        // month + 1 turns the zero-based month into its calendar number: month 0, day 5 of year Y
        // is written as Y-01-05.
        this.dateField.setText(formatter.format((double) year) + "-" + formatter.format((double) (month + 1)) + "-" + formatter.format((double) dayOfMonth));
    }
}
