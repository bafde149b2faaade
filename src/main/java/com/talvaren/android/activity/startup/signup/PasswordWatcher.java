/*
 * Text watcher that clears the password layout's error on a SignUpStep2 screen after every edit;
 * the other two callbacks are empty.
 */
package com.talvaren.android.activity.startup.signup;

import android.text.Editable;
import android.text.TextWatcher;

import com.talvaren.android.common_for_app.AppUtils;

public final class PasswordWatcher implements TextWatcher
{
    final SignUpStep2 step;

    public PasswordWatcher(SignUpStep2 step)
    {
        this.step = step;
    }

    @Override
    public final void onTextChanged(CharSequence add,int temp,int start,int count){ }
    @Override
    public final void beforeTextChanged(CharSequence temp,int start,int before,int count){ }
    @Override
    public final void afterTextChanged(Editable text)
    {
        // The layout is fetched through SignUpStep2's static accessor at each edit, and the edited
        // text itself is never read.
        AppUtils.clearInputError(SignUpStep2.getPasswordLayout(step));
    }
}
