/*
 * Clears the error on the layout that getCalendarLayout returns whenever the watched text changes,
 * so a stale validation message goes away once a value is entered.
 */
package com.talvaren.android.activity.startup.kyc;

import android.text.Editable;
import android.text.TextWatcher;

import com.talvaren.android.common_for_app.AppUtils;

/**
 * TextWatcher for Date of Birth field error clearing.
 */
public final class PanThirdFieldWatcher implements TextWatcher {

    final UploadPanCardActivity activity;

    public PanThirdFieldWatcher(UploadPanCardActivity activity) {
        this.activity = activity;
    }

    /**
     * Only afterTextChanged does any work; TextWatcher requires these two hooks.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The error is cleared on the calendar layout itself rather than on a separate error view.
        AppUtils.clearInputError(UploadPanCardActivity.getCalendarLayout(activity));
    }
}
