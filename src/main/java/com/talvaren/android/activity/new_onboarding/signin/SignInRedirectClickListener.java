/*
 * On a debounced tap, starts SignInActivity with fromScreen set to signIn. NEW_TASK together with
 * CLEAR_TASK clears the activities of the current task, including the passcode flow, so sign-in
 * becomes the task's root.
 */
package com.talvaren.android.activity.new_onboarding.signin;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class SignInRedirectClickListener extends DebouncedClickListener {
    final PasscodeSuccessFragment fragment;
    public SignInRedirectClickListener(PasscodeSuccessFragment fragment) { this.fragment = fragment; }
    @Override
    public final void onDebouncedClick(View v) {
        Intent intent = new Intent(fragment.requireActivity(), SignInActivity.class);
        intent.putExtra("fromScreen", "signIn");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.startActivity(intent);
    }
}
