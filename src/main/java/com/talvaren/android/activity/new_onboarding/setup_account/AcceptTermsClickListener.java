/*
 * Submits onboarding terms acceptance when the user taps, with rapid repeat taps debounced. It
 * first runs QuickSetupAccountFragment's terms validation, and nothing happens if that fails. If
 * it passes, it logs two analytics events, shows the fragment's progress overlay and posts the
 * accept-terms request through the shared repository, with the fragment as the callback.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import android.view.View;

import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.google.gson.JsonObject;

public final class AcceptTermsClickListener extends DebouncedClickListener {

    public AcceptTermsClickListener(QuickSetupAccountFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The fragment's binding, repository and request body are all reached through static accessors
     * on QuickSetupAccountFragment, passing this instance.
     */
    final QuickSetupAccountFragment fragment;

    @Override
    public void onDebouncedClick(View v) {
        if(QuickSetupAccountFragment.validateTerms(fragment))
        {
            AnalyticsTracker.sendStatusEvent(fragment.requireActivity(), "create accounts", "QuickSetupAccountFragment", true, "");
            MixpanelEvents.trackSectionStatus(fragment.getActivity(), "create accounts", "QuickSetupAccountFragment", true);
            // The overlay is shown before the request starts, and this listener never hides it
            // again.
            QuickSetupAccountFragment.getBinding(fragment).layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
            RestRepository repository = QuickSetupAccountFragment.getRepository(fragment);
            QuickSetupAccountFragment apiCallback = fragment;
            JsonObject termsRequest = QuickSetupAccountFragment.buildTermsRequest(apiCallback);
            repository.executeRequest("v1/accept_onboarding_terms/", apiCallback,
                    repository.apiInterfaceOnBoarding.acceptOnboardingTerms(ApplicationData.instance.getAccessToken(), termsRequest));
        }
    }
}
