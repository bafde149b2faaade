package com.talvaren.android.common_for_app;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.Calendar;

public class DatePickerFragment extends androidx.fragment.app.DialogFragment {

    @Override // androidx.fragment.app.DialogFragment
    @NonNull
    public final Dialog onCreateDialog(Bundle bundle) {
        // Use the current date as the default date in the picker
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
// Create a new instance of DatePickerDialog and return it
        DatePickerDialog dd_ = new DatePickerDialog(getActivity(), (DatePickerDialog.OnDateSetListener) getActivity(), year, month, day);
        Calendar cld1 = Calendar.getInstance();
        dd_.getDatePicker().setMinDate(cld1.getTimeInMillis() - 1000);

        // Allow picking up to three months ahead
        cld1.add(Calendar.MONTH, 3);
        dd_.getDatePicker().setMaxDate(cld1.getTimeInMillis());
        return dd_;
    }
}
