/*
 * Sends a fresh verification email to the cached user's address when the resend button is tapped,
 * using the fragment's repository with the fragment as the callback.
 */
package com.talvaren.android.activity.new_onboarding.signup;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import app.auth2.EmailRequest;

/**
 * Lives outside the fragment class, so it reaches the fragment's private binding and repository
 * through VerifyEmailFragment's static accessors.
 */
public final class ResendEmailClickListener extends DebouncedClickListener {

    final VerifyEmailFragment fragment;

    public ResendEmailClickListener(VerifyEmailFragment verifyEmailFragment) {
        this.fragment = verifyEmailFragment;
    }

    @Override
    public final void onDebouncedClick(View v) {
        // The overlay is shown only when the request is sent, as only the fragment's result
        // callbacks hide it; no request is sent when any link up to the email is null.
        if (ApplicationData.instance != null && ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getEmail() != null) {
            VerifyEmailFragment.getBinding(this.fragment).layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
            RestRepository restRepository = VerifyEmailFragment.getRepository(fragment);
            VerifyEmailFragment verifyEmailFragment = fragment;
            String email = ApplicationData.instance.getUserConfigResponse().getData().getEmail();
            EmailRequest emailRequest = new EmailRequest();
            emailRequest.setEmail(email);
            // The tag string must equal the matching case in VerifyEmailFragment.onError2. That
            // method switches on the tag to hide the overlay and, when the status is true, restart
            // the resend timer.
            restRepository.executeRequest("v1/send_mail_token_v2/", verifyEmailFragment, restRepository.apiInterfaceOnBoarding60Secs.sendMailToken(ApplicationData.instance.getAccessToken(), emailRequest));
        }
    }
}
