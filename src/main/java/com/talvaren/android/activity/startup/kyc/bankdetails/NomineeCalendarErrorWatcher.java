/*
 * Clears the error on the nominee date field after each change to its text, including text written
 * by a date picker; the before and during callbacks do nothing.
 */
package com.talvaren.android.activity.startup.kyc.bankdetails;

import android.text.Editable;
import android.text.TextWatcher;

import com.talvaren.android.common_for_app.AppUtils;

public final class NomineeCalendarErrorWatcher implements TextWatcher {
    final NomineeDetailsActivity activity;
    public NomineeCalendarErrorWatcher(NomineeDetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void afterTextChanged(Editable s) {
        // calendarLayout is read from the activity each time, so a replaced layout is still the
        // one cleared.
        AppUtils.clearInputError(this.activity.calendarLayout);
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
