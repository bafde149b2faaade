/*
 * Watches the user id field of a LoginFragment. After each edit it removes all spaces, clears the
 * field's error and has the fragment save every input into the host's Login.
 */
package com.talvaren.android.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.talvaren.android.common_for_app.AppUtils;

public final class UserIdTextWatcher implements TextWatcher {
    final LoginFragment fragment;
    
    public UserIdTextWatcher(LoginFragment fragment) {
        this.fragment = fragment;

    }
    @Override public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }
    
    @Override public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }
    
    @Override public void afterTextChanged(final Editable editable) {
        String text = LoginFragment.getUserId(this.fragment).getText().toString();
        // The spaces are removed by calling setText, which runs this watcher again. That second
        // pass finds no spaces, so it only clears the error and saves. For example, "98 76"
        // becomes "9876" with the cursor moved to the end.
        if (text.length() > 0 && text.contains(" ")) {
            LoginFragment.getUserId(this.fragment).setText(LoginFragment.getUserId(this.fragment).getText().toString().replaceAll(" ", ""));
            LoginFragment.getUserId(this.fragment).setSelection(LoginFragment.getUserId(this.fragment).getText().length());
        }
        AppUtils.clearInputError(LoginFragment.getUserErr(this.fragment));
        fragment.saveInputs();
    }
}
