/*
 * Forwards a DatePickerDialog date-set callback to AddressProof1.onExpiryDatePicked, passing the
 * EditText the listener was built with and the year, month and day the picker reports.
 */
package com.talvaren.android.activity.startup.kyc.addressproof;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

public final class AddressProofDateListener implements DatePickerDialog.OnDateSetListener {
    public final AddressProof1 activity;
    public final EditText dateField;

    public AddressProofDateListener(AddressProof1 activity, EditText dateField) {
        super();
        this.activity = activity;
        this.dateField = dateField;
    }

    @Override
    public final void onDateSet(DatePicker dp, int y, int m, int d) {
        this.activity.onExpiryDatePicked(this.dateField, y, m, d);
    }
}
