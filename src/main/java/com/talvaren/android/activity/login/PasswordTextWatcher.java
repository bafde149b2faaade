/*
 * Watches the password field of a LoginFragment. After each edit it clears the password error and
 * has the fragment save every input into the host's Login, so the stored values follow the field
 * as the user types.
 */
package com.talvaren.android.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.talvaren.android.common_for_app.AppUtils;

public final class PasswordTextWatcher implements TextWatcher {
    final LoginFragment fragment;
    
    public PasswordTextWatcher(LoginFragment fragment) {
        this.fragment = fragment;

    }
    /**
     * Only the after-edit callback does any work.
     */
    @Override public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }
    
    @Override public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }
    
    @Override public void afterTextChanged(Editable editable) {
        AppUtils.clearInputError(LoginFragment.getPasswordErr(this.fragment));
        fragment.saveInputs();
    }
}
