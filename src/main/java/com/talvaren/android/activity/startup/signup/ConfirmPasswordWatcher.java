/*
 * Text watcher that clears the error on a SignUpStep2 screen's confirm-password layout after each
 * edit; the other two callbacks do nothing.
 */
package com.talvaren.android.activity.startup.signup;

import android.text.Editable;
import android.text.TextWatcher;

import com.talvaren.android.common_for_app.AppUtils;

public final class ConfirmPasswordWatcher implements TextWatcher {
    final SignUpStep2 step;

    public ConfirmPasswordWatcher(SignUpStep2 step) {
        this.step = step;
    }

    @Override
    public final void onTextChanged(CharSequence add,int temp,int start,int count){ }
    @Override
    public final void beforeTextChanged(CharSequence temp,int start,int before,int count){ }
    @Override
    public final void afterTextChanged(Editable text)
    {
        // The text is not examined, so any edit removes the error whether or not the passwords now
        // match.
        AppUtils.clearInputError(step.confirmPasswordLayout);
    }
}
