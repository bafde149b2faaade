/*
 * Handles clicks on InvestmentBuilder3Fragment's Next button by submitting the chosen options and
 * showing the progress overlay.
 */
package com.talvaren.android.activity.new_onboarding.risk_assessment;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class NextClickListener extends DebouncedClickListener {
    private final InvestmentBuilder3Fragment fragment;

    public NextClickListener(InvestmentBuilder3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View v) {
        try {
            // status must already be true when the reply arrives, so that onError2 treats it as a
            // submission result.
            fragment.status = true;
            InvestmentBuilder3Fragment.submitAnswers(fragment);
            fragment.fragmentInvestmentBuilder3Binding.commonSuccess.progressBar.progressOverlay.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
