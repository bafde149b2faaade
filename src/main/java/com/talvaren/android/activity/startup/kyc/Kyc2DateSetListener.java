/*
 * Forwards a date picked in a date dialog to Kyc2Activity.onDateSet, together with the activity it
 * was built for, passing the year, zero-based month and day unchanged.
 */
package com.talvaren.android.activity.startup.kyc;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class Kyc2DateSetListener implements DatePickerDialog.OnDateSetListener {

    public final Kyc2Activity activity;

    public Kyc2DateSetListener(Kyc2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Kyc2Activity.onDateSet(activity, year, monthOfYear, dayOfMonth);
    }
}
