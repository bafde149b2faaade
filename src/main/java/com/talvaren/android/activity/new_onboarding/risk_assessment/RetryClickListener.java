/*
 * Handles clicks on InvestmentBuilder3Fragment's retry button. It records a retry event with
 * Mixpanel, swaps the error layout back to the main layout and refetches the questions.
 */
package com.talvaren.android.activity.new_onboarding.risk_assessment;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.ViewUtils;

public final class RetryClickListener extends DebouncedClickListener {
    private final InvestmentBuilder3Fragment fragment;

    public RetryClickListener(InvestmentBuilder3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View v) {
        // Tracking runs before the try block, so the event is recorded even when the layout change
        // or the refetch fails.
        MixpanelEvents.trackSectionStatus(fragment.getActivity(), "retry", "InvestmentBuilder3Fragment",
                true);
        try {
            ViewUtils.showLayoutHideOptional(fragment.fragmentInvestmentBuilder3Binding.commonSuccess.mainLayout,
                    fragment.fragmentInvestmentBuilder3Binding.commonError.errorConstraintLayout);
            fragment.fetchQuestions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
