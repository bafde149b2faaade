/*
 * Plain, non-debounced handler for the skip text. Each tap advances RiskAssessmentActivity one
 * step, or leaves the flow after the last step.
 */
package com.talvaren.android.activity.new_onboarding.risk_assessment;

import android.view.View;

public final class SkipClickListener implements View.OnClickListener {
    final RiskAssessmentActivity activity;

    public SkipClickListener(RiskAssessmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.skipStep();
    }
}
