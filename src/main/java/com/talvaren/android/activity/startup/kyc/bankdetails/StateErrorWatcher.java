package com.talvaren.android.activity.startup.kyc.bankdetails;

import android.text.Editable;
import android.text.TextWatcher;

import com.talvaren.android.common_for_app.AppUtils;

/**
 * Clears the error held in state_err after every edit, so the message goes away once the
 * user types.
 */
public final class StateErrorWatcher implements TextWatcher {
    final NomineeDetailsActivity activity;
    public StateErrorWatcher(NomineeDetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void afterTextChanged(Editable s) {
        AppUtils.clearInputError(this.activity.state_err);
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
