/*
 * Passes a date picked in a DatePickerDialog to the nominee activity's static applyDateSelection,
 * along with the field given at construction, so formatting and storing the date stay in the
 * activity.
 */
package com.talvaren.android.activity.startup.kyc.bankdetails;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputEditText;

public final class NomineeDateFieldListener implements DatePickerDialog.OnDateSetListener {
    public final NomineeDetailsActivity activity;
    public final EditText dateField;
    public NomineeDateFieldListener(NomineeDetailsActivity activity, EditText dateField) {
        this.activity = activity;
        this.dateField = dateField;
    }
    @Override
    public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
        // The month goes through unchanged, still zero-based as DatePicker reports it (January is
        // 0), and the field is the one bound in the constructor.
        NomineeDetailsActivity.applyDateSelection(this.activity, this.dateField, year, month, dayOfMonth);
    }
}
