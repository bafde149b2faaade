/*
 * Click handler for the retry button on a RiskAssessmentFragment4 error screen, which puts the
 * main layout back in place of the error layout and asks the fragment to fetch its questions
 * again.
 */
package com.talvaren.android.activity.new_onboarding.risk_assessment;

import android.view.View;

import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.ViewUtils;

/**
 * Logs the retry, shows the main layout again and reloads the questions.
 */
public final class InvestmentBuilder7RetryListener extends DebouncedClickListener {
    final RiskAssessmentFragment4 fragment;
    public InvestmentBuilder7RetryListener(RiskAssessmentFragment4 riskAssessmentFragment4) {
        this.fragment = riskAssessmentFragment4;
    }
    @Override
    public final void onDebouncedClick(View v) {
        // The analytics call sits outside the try block, so an exception from it is not caught
        // here and stops the reload.
        MixpanelEvents.trackSectionStatus(fragment.getActivity(),"retry","InvestmentBuilder7Fragment", true);
        try {
            ViewUtils.showLayoutHideOptional(this.fragment.fragmentInvestmentBuilder7Binding.commonSuccess.mainLayout, this.fragment.fragmentInvestmentBuilder7Binding.commonError.errorConstraintLayout);
            this.fragment.loadQuestions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
