/*
 * Watches the reset-password field and, after every edit, shows or hides the password-rules group
 * and refreshes the rule icons without error styling.
 */
package com.talvaren.android.activity.new_onboarding.signin;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public final class PasswordTextWatcher implements TextWatcher {
    final ResetPasswordFragment fragment;

    public PasswordTextWatcher(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field hides the rules, and any single character shows them.
        ResetPasswordFragment.getBinding(fragment).groupPasswordConditions.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        // Passing false means each unmet rule shows the unselected icon instead of the error icon.
        ResetPasswordFragment.validatePassword(fragment, ResetPasswordFragment.getBinding(fragment).edPassword.getText(), false);
    }
}
