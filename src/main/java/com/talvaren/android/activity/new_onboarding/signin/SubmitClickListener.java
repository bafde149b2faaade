/*
 * Sends the forgot-password request on a debounced tap only after the mobile number passes
 * validation; validation also fills the fields the request body is built from.
 */
package com.talvaren.android.activity.new_onboarding.signin;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class SubmitClickListener extends DebouncedClickListener {
    final ForgotPasswordErrorEmailFragment fragment;

    public SubmitClickListener(ForgotPasswordErrorEmailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
        if (ForgotPasswordErrorEmailFragment.validateMobileNumber(fragment)) {
            ForgotPasswordErrorEmailFragment.submitForgotPassword(fragment);
        }
    }
}
