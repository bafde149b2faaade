/*
 * Forwards a date chosen in a DatePickerDialog to VerifyKycDocumentActivity.applyPickedDate,
 * together with the DecimalFormat and EditText given at construction, so one activity method
 * handles every field.
 */
package com.talvaren.android.activity.profile;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.DecimalFormat;

public final class KycDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final VerifyKycDocumentActivity activity;
    public final DecimalFormat format;
    public final EditText editText;

    public KycDateSetListener(VerifyKycDocumentActivity activity1, DecimalFormat dform, EditText et) {
        activity = activity1;
        format = dform;
        editText = et;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker reports monthOfYear from 0, so January is 0, and the value is passed on
        // unchanged.
        activity.applyPickedDate(format, editText, year, monthOfYear, dayOfMonth);
    }
}
