/*
 * Forwards a picked date to AddressProof1.onDatePicked, passing the tag string and the EditText
 * given at construction, so one handler can serve several date fields.
 */
package com.talvaren.android.activity.startup.kyc.addressproof;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

public final class AddressProofDateWithTagListener implements DatePickerDialog.OnDateSetListener {
    public final AddressProof1 activity;
    public final String dateTag;
    public final EditText dateField;

    public AddressProofDateWithTagListener(AddressProof1 addressProof1, String dateTag, EditText dateField) {
        this.activity = addressProof1;
        this.dateTag = dateTag;
        this.dateField = dateField;
    }

    @Override
    public final void onDateSet(DatePicker dp, int y, int m, int d) {
        // The month comes unchanged from DatePicker, which counts from zero, so January arrives as
        // 0.
        this.activity.onDatePicked(this.dateTag, this.dateField, y, m, d);
    }
}
