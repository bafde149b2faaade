/*
 * Starts Google sign-in from GoogleEmailVerifyFragment. It logs "verify with google", builds the
 * sign-in Intent from the fragment's client and launches it through the fragment's
 * activityResultLauncher, whose callback receives the outcome.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class GoogleVerifyClickListener extends DebouncedClickListener {
    final GoogleEmailVerifyFragment fragment;

    public GoogleVerifyClickListener(GoogleEmailVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
        // There is no try block here, so a detached fragment makes requireActivity throw to the
        // caller.
        AnalyticsTracker.sendStatusEvent(this.fragment.requireActivity(), "verify with google", "VerifyEmailGoogleFragment", true, "");
        Intent googleSignInIntent = GoogleEmailVerifyFragment.getSignInClient(this.fragment).getSignInIntent();
        this.fragment.activityResultLauncher.launch(googleSignInIntent);
    }
}
