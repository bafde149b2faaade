/*
 * Clears the error on the nominee screen's guardian email field as soon as its text changes, so an
 * old validation message goes away while the user edits; only afterTextChanged does anything.
 */
package com.talvaren.android.activity.startup.kyc.bankdetails;

import android.text.Editable;
import android.text.TextWatcher;

import com.talvaren.android.common_for_app.AppUtils;

public final class GuardianEmailErrorWatcher implements TextWatcher {
    final NomineeDetailsActivity activity;
    public GuardianEmailErrorWatcher(NomineeDetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void afterTextChanged(Editable s) {
        // The layout comes from the activity's static accessor on each change, so the error is
        // cleared on whatever layout the activity holds at that moment.
        AppUtils.clearInputError(NomineeDetailsActivity.getGuardianEmailIdLayout(this.activity));
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
