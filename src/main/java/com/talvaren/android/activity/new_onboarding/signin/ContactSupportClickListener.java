package com.talvaren.android.activity.new_onboarding.signin;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.activity.login.CustomerSupportBeforeLoginActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * Main button of ErrorFragment. For code "40009" the button reads submit_ticket and opens
 * pre-login customer support; for any other code it reads okay and closes the error screen's
 * activity.
 */
public final class ContactSupportClickListener extends DebouncedClickListener {
    final ErrorFragment fragment;

    public ContactSupportClickListener(ErrorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View v) {
        String errorCode = ErrorFragment.getErrorCode(fragment);
        if (errorCode != null && errorCode.equalsIgnoreCase("40009")) {
            fragment.requireActivity().startActivity(new Intent(fragment.requireActivity(), CustomerSupportBeforeLoginActivity.class));
        } else {
            fragment.requireActivity().finish();
        }
    }
}
