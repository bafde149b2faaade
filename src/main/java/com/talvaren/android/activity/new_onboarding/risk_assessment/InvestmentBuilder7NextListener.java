/*
 * Click handler for the Next button of a RiskAssessmentFragment4 screen, which reaches straight
 * into the fragment's package-visible status flag and binding.
 */
package com.talvaren.android.activity.new_onboarding.risk_assessment;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * Submits the answers and shows the progress overlay.
 */
public final class InvestmentBuilder7NextListener extends DebouncedClickListener {
    final RiskAssessmentFragment4 fragment;
    public InvestmentBuilder7NextListener(RiskAssessmentFragment4 riskAssessmentFragment4) {
        this.fragment = riskAssessmentFragment4;
    }
    @Override
    public final void onDebouncedClick(View v) {
        try {
            // The flag is raised before the request is made, and the overlay is shown only if
            // submitAnswers returns without throwing.
            this.fragment.status = true;
            RiskAssessmentFragment4.submitAnswers(this.fragment);
            this.fragment.fragmentInvestmentBuilder7Binding.commonSuccess.progressBar.progressOverlay.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
