/*
 * Click handler for the OTP screen's back control. It hands off to the host activity's back
 * handling, the same path the system back button takes.
 */
package com.talvaren.android.activity.new_onboarding.signin;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class BackClickListener extends DebouncedClickListener {
    final ForgotPasscodeOtpFragment fragment;

    public BackClickListener(ForgotPasscodeOtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View v) {
        // requireActivity throws if the fragment is no longer attached when the click arrives.
        fragment.requireActivity().onBackPressed();
    }
}
