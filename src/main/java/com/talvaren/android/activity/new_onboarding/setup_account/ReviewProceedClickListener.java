/*
 * On a debounced proceed tap on the account review screen, records an analytics event and asks the
 * review fragment to submit the "sa_creation_step_1" step.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;

public final class ReviewProceedClickListener extends DebouncedClickListener {

    private final AccountReviewFragment fragment;

    public ReviewProceedClickListener(AccountReviewFragment accountReviewFragment) {
        this.fragment = accountReviewFragment;
    }

    @Override // com.talvaren.android.common_for_app.DebouncedClickListener
    public final void onDebouncedClick(View view) {
        AccountReviewFragment accountReviewFragment = this.fragment;

        MixpanelEvents.trackSectionStatus(accountReviewFragment.requireActivity(), "click proceed", "ReviewAllDetailsFragment", true);

        // This screen does no validation, so every debounced tap submits. The second argument is
        // passed as false.
        accountReviewFragment.submitStep("sa_creation_step_1", false);
    }
}
