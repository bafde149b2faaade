package com.talvaren.android.activity.new_onboarding.kyc;

import android.os.Bundle;

import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;

/**
 * Completion callback for a sign-in task. It moves onboarding to the next screen only on success,
 * when a signed-in user exists.
 */
public final class AuthCompletionListener implements OnCompleteListener<Object> {
    final VerifyEmailFragment.SignInResultHandler handler;

    public AuthCompletionListener(VerifyEmailFragment.SignInResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onComplete(Task<Object> task) {
         // A failed task leaves the user on the current screen, since nothing else is done here.
         if(task.isSuccessful()) {
               FirebaseUser user =  VerifyEmailFragment.getAuth(handler.fragment).getCurrentUser();
             // Navigation needs both the user and its getEmail() value to be non-null. The flow type is
             // then compared ignoring case: "ETB" opens premier_experience_screen, "NTB" opens
             // address_details_screen, and any other value opens nothing.
             if (user != null && user.getEmail() != null) {
                 user.getEmail();

                 // the flow type decides the next onboarding screen
                 if (VerifyEmailFragment.getFlowType(handler.fragment) != null && !VerifyEmailFragment.getFlowType(handler.fragment).isEmpty() && VerifyEmailFragment.getFlowType(handler.fragment).equalsIgnoreCase("ETB")) {

                     // The host activity is cast to OnboardingMainActivity, so any other host
                     // throws ClassCastException.
                     Bundle bundle = new Bundle();
                     ((OnboardingMainActivity) handler.fragment.getActivity()).navigateToScreen("premier_experience_screen", bundle);

                 }else if(VerifyEmailFragment.getFlowType(handler.fragment) != null && !VerifyEmailFragment.getFlowType(handler.fragment).isEmpty() && VerifyEmailFragment.getFlowType(handler.fragment).equalsIgnoreCase("NTB")) {
                     Bundle bundle = new Bundle();
                     ((OnboardingMainActivity) handler.fragment.getActivity()).navigateToScreen("address_details_screen", bundle);
                 }
             }

         }
    }
}
