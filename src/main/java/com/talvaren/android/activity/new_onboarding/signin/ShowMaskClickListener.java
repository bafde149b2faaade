package com.talvaren.android.activity.new_onboarding.signin;

import android.view.View;

/**
 * "Use biometric" on the passcode screen: covers the pad with the mask and opens the system
 * prompt again. The prompt's callbacks hide the mask.
 */
public final class ShowMaskClickListener implements View.OnClickListener {
    final PasscodeCodeActivity activity;

    public ShowMaskClickListener(PasscodeCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PasscodeCodeActivity.getBinding(activity).viewMask.setVisibility(View.VISIBLE);
        PasscodeCodeActivity.getBiometricPrompt(activity).authenticate(PasscodeCodeActivity.getPromptInfo(activity));
    }
}
