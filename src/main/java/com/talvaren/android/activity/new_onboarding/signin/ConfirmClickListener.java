/*
 * Debounced click handler for the confirm button. It runs the fragment's static PAN validation and
 * calls submitPanRequest only when that check returns true, so invalid input sends nothing.
 */
package com.talvaren.android.activity.new_onboarding.signin;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class ConfirmClickListener extends DebouncedClickListener {
    final ForgotPasscodePanFragment fragment;
    
    public ConfirmClickListener(ForgotPasscodePanFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onDebouncedClick(View v) {
        if (ForgotPasscodePanFragment.validatePan(fragment)) {
            ForgotPasscodePanFragment.submitPanRequest(fragment);
        }
    }
    
}
