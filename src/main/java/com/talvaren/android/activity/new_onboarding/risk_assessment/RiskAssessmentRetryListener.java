/*
 * Click handler for the retry button on the error layout of RiskAssessmentFragment3, which
 * restores the main layout and requests the questions again.
 */
package com.talvaren.android.activity.new_onboarding.risk_assessment;

import android.view.View;

import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.ViewUtils;

/**
 * Logs the retry, shows the main layout again and reloads the questions.
 */
public final class RiskAssessmentRetryListener extends DebouncedClickListener {
    final RiskAssessmentFragment3 fragment;
    public RiskAssessmentRetryListener(RiskAssessmentFragment3 riskAssessmentFragment3) {
        this.fragment = riskAssessmentFragment3;
    }
    @Override
    public final void onDebouncedClick(View v) {
        // The analytics call sits outside the try block, so an exception here is not caught and
        // the reload does not run.
        MixpanelEvents.trackSectionStatus(fragment.getActivity(),"retry","InvestmentBuilder6Fragment", true);
        try {
            ViewUtils.showLayoutHideOptional(this.fragment.fragmentInvestmentBuilder6Binding.commonSuccess.mainLayout, this.fragment.fragmentInvestmentBuilder6Binding.commonError.errorConstraintLayout);
            // If this reload fails, onComplete or onError2 switches back to the error layout.
            this.fragment.loadQuestions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
