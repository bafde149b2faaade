/*
 * Receives the address entered in the update-email bottom sheet, stores it on the fragment, shows
 * the progress overlay and sends the update request tagged "v2/update_email/". The fragment's
 * onError2 handles the reply under that tag: it hides the overlay and, when the status is true,
 * copies the stored address into the cached user config.
 */
package com.talvaren.android.activity.new_onboarding.signup;

import android.view.View;

import com.talvaren.android.activity.new_onboarding.bottom_sheets.UpdateEmailBottomSheet;
import app.auth2.EmailRequest;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;

public final class UpdateEmailCallback implements UpdateEmailBottomSheet.EmailUpdateListener {

    final UpdateEmailClickListener clickListener;

    public UpdateEmailCallback(UpdateEmailClickListener updateEmailClickListener) {
        this.clickListener = updateEmailClickListener;
    }

    @Override
    public final void onEmailUpdated(String email) {
        // Stored before the request because the fragment reads this field, not the response, when
        // it updates the cached config.
        VerifyEmailFragment.setEmail(this.clickListener.fragment, email);
        VerifyEmailFragment.getBinding(this.clickListener.fragment).layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
        RestRepository restRepository = VerifyEmailFragment.getRepository(this.clickListener.fragment);
        VerifyEmailFragment verifyEmailFragment = this.clickListener.fragment;
        EmailRequest emailRequest = new EmailRequest();
        emailRequest.setEmail(email);
        restRepository.executeRequest("v2/update_email/", verifyEmailFragment, restRepository.apiInterfaceOnBoarding60Secs.updateEmail(ApplicationData.instance.getAccessToken(), emailRequest));
    }
}
