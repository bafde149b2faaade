package com.talvaren.android.activity.startup.kyc.bankdetails;

import android.text.Editable;
import android.text.TextWatcher;

import com.talvaren.android.common_for_app.AppUtils;

/**
 * Clears the error held in guardian_address_err_2 after every edit, so the message goes away once the
 * user types.
 */
public final class GuardianAddress2ErrorWatcher implements TextWatcher {
    final NomineeDetailsActivity activity;
    public GuardianAddress2ErrorWatcher(NomineeDetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void afterTextChanged(Editable s) {
        AppUtils.clearInputError(NomineeDetailsActivity.getGuardianAddressErr2(this.activity));
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
