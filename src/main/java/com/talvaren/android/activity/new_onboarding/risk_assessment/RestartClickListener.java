/*
 * Handles the start-again button on RiskAssessmentFragment's error layout: it records a retry
 * event through MixpanelEvents, switches the layouts back and fetches the questions again,
 * printing any exception.
 */
package com.talvaren.android.activity.new_onboarding.risk_assessment;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.ViewUtils;

import app.binding.CommonStateBinding;

public final class RestartClickListener extends DebouncedClickListener {
    final RiskAssessmentFragment parent;

    public RestartClickListener(RiskAssessmentFragment parent) {
        this.parent = parent;
    }

    @Override
    public final void onDebouncedClick(View v) {
        MixpanelEvents.trackSectionStatus(parent.getActivity(), "retry", "InvestmentBuilder4Fragment", true);
        try {
            CommonStateBinding binding = parent.fragmentInvestmentBuilder4Binding;
            // Uses the same layout helper that onError2 calls after a good fetch, so the content
            // layout is back in place while the refetch runs under its progress overlay.
            ViewUtils.showLayoutHideOptional(binding.commonSuccess.mainLayout, binding.commonError.errorConstraintLayout);
            parent.fetchRiskAssessment();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
