/*
 * Clears the error on the input that getFatherErr returns as soon as the watched text changes, so
 * an earlier validation message disappears while the user types.
 */
package com.talvaren.android.activity.startup.kyc;

import android.text.Editable;
import android.text.TextWatcher;

import com.talvaren.android.common_for_app.AppUtils;

/**
 * TextWatcher for Father's Name field error clearing.
 */
public final class PanSecondFieldWatcher implements TextWatcher {

    final UploadPanCardActivity activity;

    public PanSecondFieldWatcher(UploadPanCardActivity activity) {
        this.activity = activity;
    }

    /**
     * This hook and the next are required by TextWatcher and are left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs after each edit, including one that clears the field completely.
        AppUtils.clearInputError(UploadPanCardActivity.getFatherErr(activity));
    }
}
