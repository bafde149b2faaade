/*
 * Submits the chosen answer when the next or update button of RiskAssessmentFragment is tapped,
 * debounced through DebouncedClickListener, and shows the progress overlay while the request runs.
 */
package com.talvaren.android.activity.new_onboarding.risk_assessment;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class NextClickListener2 extends DebouncedClickListener {
    final RiskAssessmentFragment parent;

    public NextClickListener2(RiskAssessmentFragment parent) {
        this.parent = parent;
    }

    @Override
    public final void onDebouncedClick(View v) {
        try {
            // Status must be true before the submit starts, because onError2 reads it to treat the
            // reply as a submit result rather than a fetched question list.
            parent.status = true;
            RiskAssessmentFragment.submitRiskAssessment(parent);
            parent.fragmentInvestmentBuilder4Binding.commonSuccess.progressBar.progressOverlay.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
