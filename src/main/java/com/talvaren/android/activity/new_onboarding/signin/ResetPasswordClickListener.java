/*
 * Handles the set-password button. It validates the password in submit mode, then either moves to
 * the confirmation screen with all reset data or highlights the rules that failed.
 */
package com.talvaren.android.activity.new_onboarding.signin;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

import unnamed.BundleUtil;

public final class ResetPasswordClickListener extends DebouncedClickListener {
    final ResetPasswordFragment fragment;

    public ResetPasswordClickListener(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View v) {
        // Passing true makes every failed rule show the error icon instead of the unselected one.
        if (ResetPasswordFragment.validatePassword(fragment, ResetPasswordFragment.getBinding(fragment).edPassword.getText(), true)) {

            // The bundle marks the source as forgotPassword and carries the request id, mode, auth
            // type, passcode and new password taken from the fragment.
            Bundle bundle = BundleUtil.createBundle("fromScreen", "forgotPassword");
            bundle.putString("request_id", ResetPasswordFragment.getRequestId(fragment));
            bundle.putString("one_fa_mode", ResetPasswordFragment.getOneFaMode(fragment));
            bundle.putString("auth_type", ResetPasswordFragment.getAuthType(fragment));
            bundle.putString("passcode", ResetPasswordFragment.getPasscode(fragment));
            bundle.putString("password", ResetPasswordFragment.getBinding(fragment).edPassword.getText());
            ((ForgotPasswordActivity) fragment.requireActivity()).showScreen("confirm_reset_password_screen", bundle);

        } else {
            // The rules group is forced visible so the error icons can be seen even when the field
            // is empty and the watcher has hidden the group.
            ResetPasswordFragment.getBinding(fragment).groupPasswordConditions.setVisibility(View.VISIBLE);
            ResetPasswordFragment.getBinding(fragment).edPassword.showErrorStroke();

        }
    }
}
