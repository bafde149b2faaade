/*
 * Forwards a date picked in a DatePickerDialog to ProfileInformationActivity.setSelectedDate for
 * the stored activity, together with the formatter it was built with.
 */
package com.talvaren.android.activity.forgot_password;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.DecimalFormat;

public final class ProfileDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final ProfileInformationActivity activity ;
    public final DecimalFormat format;
    public ProfileDateSetListener(ProfileInformationActivity profileInformationActivity, DecimalFormat format) {
        this.activity = profileInformationActivity;
        this.format = format;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The month arrives zero-based, as DatePickerDialog reports it, and is passed on
        // unchanged.
        ProfileInformationActivity.setSelectedDate(this.activity,this.format,year,month,dayOfMonth);
    }

}
