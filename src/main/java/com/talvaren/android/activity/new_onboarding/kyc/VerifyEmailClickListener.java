/*
 * Click handler for VerifyEmailFragment that acts once the fragment's email check passes. It picks
 * one of three paths by comparing the typed email with the email in ApplicationData's user config.
 * A matching address skips the server and navigates to the verification screen, a different
 * address goes to the update endpoint, and a missing stored address goes to the email-updation
 * endpoint. Both request paths pass the fragment as the callback, so responses arrive there tagged
 * with the endpoint string, and this class never hides the overlay it shows.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import app.auth2.EmailRequest;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;

public final class VerifyEmailClickListener extends DebouncedClickListener {

    private final VerifyEmailFragment fragment;

    public VerifyEmailClickListener(VerifyEmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (VerifyEmailFragment.validateEmail(fragment)) {
            MixpanelEvents.trackEventWithType(fragment.requireActivity(), "verify otp", "VerifyEmailGoogleFragment", true, "", "email");
            // The comparison ignores letter case, so an entry that differs from the stored address
            // only in capitals counts as the same address. It goes to verify_email_screen with the
            // fragment's flowType.
            if (ApplicationData.instance.getUserConfigResponse() != null &&
                    ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getEmail() != null && !ApplicationData.instance.getUserConfigResponse().getData().getEmail().isEmpty() &&
                    VerifyEmailFragment.getBinding(fragment).edEmailId.getText().equalsIgnoreCase(ApplicationData.instance.getUserConfigResponse().getData().getEmail())) {
                Bundle bundle = new Bundle();
                bundle.putString("flowType", VerifyEmailFragment.getFlowType(fragment));
                ((OnboardingMainActivity) fragment.requireActivity()).navigateToScreen("verify_email_screen", bundle);
            } else if (ApplicationData.instance.getUserConfigResponse() != null &&
                    ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getEmail() != null && !ApplicationData.instance.getUserConfigResponse().getData().getEmail().isEmpty() &&
                    !VerifyEmailFragment.getBinding(fragment).edEmailId.getText().equalsIgnoreCase(ApplicationData.instance.getUserConfigResponse().getData().getEmail())
            ) {
                VerifyEmailFragment.getBinding(fragment).layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                RestRepository repository = VerifyEmailFragment.getRepository(fragment);
                EmailRequest emailRequest = new EmailRequest();
                emailRequest.setEmail(VerifyEmailFragment.getBinding(fragment).edEmailId.getText());
                repository.executeRequest("v2/update_email/", fragment, repository.apiInterfaceOnBoarding60Secs.updateEmail(ApplicationData.instance.getAccessToken(), emailRequest));
            } else {
                VerifyEmailFragment.getBinding(fragment).layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                RestRepository repository = VerifyEmailFragment.getRepository(fragment);
                repository.executeRequest("v1/email_updation/", fragment, repository.apiInterfaceOnBoarding.requestEmailUpdate(ApplicationData.instance.getAccessToken(), VerifyEmailFragment.buildEmailRequest(fragment)));
            }
        }
    }
}
