/*
 * Decides how a debounced submit tap on the Aadhaar screen proceeds. Once the image check passes,
 * an ETB flow goes to the fragment's Aadhaar update, a non-empty PRN starts the Aadhaar SDK behind
 * a progress overlay, and anything else shows a try-again snackbar. Both submitting branches send
 * the same "submit doc" status event first.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import android.view.View;

import androidx.annotation.NonNull;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.google.android.material.snackbar.Snackbar;

public final class AadhaarSubmitListener extends DebouncedClickListener {

    @NonNull
    private final AadhaarVerificationFragment fragment;

    public AadhaarSubmitListener(@NonNull AadhaarVerificationFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onDebouncedClick(View v) {

        // A false result ends the tap with nothing else done here, so no event is sent and no
        // network or SDK work starts.
        if (!AadhaarVerificationFragment.checkImagesSelected(fragment)) {
            return;
        }
        // The flow type is compared ignoring case, so "etb" also takes this branch; null and empty
        // values are ruled out before the comparison.
        if (AadhaarVerificationFragment.getFlowType(fragment) != null
                && !AadhaarVerificationFragment.getFlowType(fragment).isEmpty()
                && AadhaarVerificationFragment.getFlowType(fragment).equalsIgnoreCase("ETB")
        ) {
            AnalyticsTracker.sendStatusEvent(
                    fragment.requireActivity(),
                    "submit doc",
                    "AadhaarVerificationFragment",
                    true,
                    ""
            );
            fragment.submitAadhaarUpdate();
        } else if (AadhaarVerificationFragment.getPrnNumber(fragment) != null && !AadhaarVerificationFragment.getPrnNumber(fragment).isEmpty()) {
            AnalyticsTracker.sendStatusEvent(
                    fragment.requireActivity(),
                    "submit doc",
                    "AadhaarVerificationFragment",
                    true,
                    ""
            );

            // The overlay stays up until other code hides it; AadhaarSdkCallback hides it in both
            // of its outcomes.
            fragment.binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);

            // Call Aadhaar SDK
            MixpanelEvents.trackErrorDetails(
                    fragment.requireActivity(),
                    "Aadhaar SDK event",
                    "AadhaarVerificationFragment",
                    true,
                    "",
                    ""
            );
            AadhaarVerificationFragment.getOnBoardingAadhaarUtils(fragment).startAadhaarSdk(AadhaarVerificationFragment.getPrnNumber(fragment));
        } else {
            // With neither an ETB flow nor a PRN there is nothing to submit, so the user is only
            // asked to try again.
            Snackbar.make(null,
                            fragment.requireActivity().findViewById(android.R.id.content),
                            fragment.getString(R.string.something_wrong_please_try_again),
                            Snackbar.LENGTH_LONG
                    )
                    .show();
        }
    }
}
