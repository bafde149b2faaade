/*
 * Handles a debounced tap on AccountSetActivity by opening RiskAssessmentActivity and finishing
 * the current activity, so back navigation from the assessment does not return to it.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.activity.new_onboarding.risk_assessment.RiskAssessmentActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class RiskAssessmentClickListener extends DebouncedClickListener {
    public RiskAssessmentClickListener(AccountSetActivity activity){this.activity=activity;}

    final AccountSetActivity activity;

    @Override
    public void onDebouncedClick(View v) {
        Intent intent=new Intent(activity, RiskAssessmentActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
