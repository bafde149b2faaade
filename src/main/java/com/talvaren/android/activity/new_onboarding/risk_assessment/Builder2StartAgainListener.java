/*
 * Retries the second builder fragment after its error screen's Start Again button is tapped. It
 * records a "retry" section event before anything that could throw, so the event is logged even if
 * the steps after it fail. It then swaps the main and error layouts with the same helper the first
 * builder uses after a good load, and asks the fragment to fetch its questions again.
 */
package com.talvaren.android.activity.new_onboarding.risk_assessment;

import android.view.View;

import app.binding.CommonStatusBinding;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.ViewUtils;

public final class Builder2StartAgainListener extends DebouncedClickListener {
    final InvestmentBuilder2Fragment fragment;

    public Builder2StartAgainListener(InvestmentBuilder2Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override // com.talvaren.android.common_for_app.DebouncedClickListener
    public final void onDebouncedClick(View view) {
        MixpanelEvents.trackSectionStatus(this.fragment.getActivity(), "retry", "InvestmentBuilder2Fragment", true);
        InvestmentBuilder2Fragment investmentBuilder2Fragment = this.fragment;
        try {
            CommonStatusBinding commonStatusBinding = investmentBuilder2Fragment.fragmentInvestmentBuilder2Binding;
            ViewUtils.showLayoutHideOptional(commonStatusBinding.commonSuccess.mainLayout, commonStatusBinding.commonError.errorConstraintLayout);
            investmentBuilder2Fragment.fetchQuestions();
        } catch (Exception e) {
            // The helper call and fetchQuestions share one try block, so if the layout swap
            // throws, the fetch is skipped.
            e.printStackTrace();
        }
    }
}
