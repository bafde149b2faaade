/*
 * Handles the next tap on a RiskAssessmentFragment2 screen, debounced through
 * DebouncedClickListener: it sets the parent's status to true, calls the parent's static
 * requestRiskAssessment, then shows the progress overlay, and prints any exception.
 */
package com.talvaren.android.activity.new_onboarding.risk_assessment;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class InvestmentBuilder5NextClickListener extends DebouncedClickListener {
    final RiskAssessmentFragment2 parent;

    public InvestmentBuilder5NextClickListener(RiskAssessmentFragment2 parent) {
        this.parent = parent;
    }

    @Override
    public final void onDebouncedClick(View v) {
        try {
            parent.status = true;
            RiskAssessmentFragment2.requestRiskAssessment(parent);
            parent.fragmentInvestmentBuilder5Binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
