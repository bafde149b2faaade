/*
 * Click handler for the Next or Update button of RiskAssessmentFragment3, which starts the
 * submission of the chosen interests.
 */
package com.talvaren.android.activity.new_onboarding.risk_assessment;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * Submits the selected interests and shows the progress overlay.
 */
public final class RiskAssessmentNextListener extends DebouncedClickListener {
    final RiskAssessmentFragment3 fragment;
    public RiskAssessmentNextListener(RiskAssessmentFragment3 riskAssessmentFragment3) {
        this.fragment = riskAssessmentFragment3;
    }
    @Override
    public final void onDebouncedClick(View v) {
        try {
            // Setting status first makes the fragment's onError2 treat the coming reply as a
            // submit result, not a question load. onError2 or onComplete hides the overlay again.
            this.fragment.status = true;
            RiskAssessmentFragment3.submitAnswers(this.fragment);
            this.fragment.fragmentInvestmentBuilder6Binding.commonSuccess.progressBar.progressOverlay.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
