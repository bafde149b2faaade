package com.talvaren.android.activity.startup.kyc.bankdetails;

import android.text.Editable;
import android.text.TextWatcher;

import com.talvaren.android.common_for_app.AppUtils;

/**
 * Clears the error held in emailIdLayout after every edit, so the message goes away once the
 * user types.
 */
public final class EmailLayoutWatcher implements TextWatcher {
    final NomineeDetailsActivity activity;
    public EmailLayoutWatcher(NomineeDetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void afterTextChanged(Editable s) {
        AppUtils.clearInputError(this.activity.emailIdLayout);
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
