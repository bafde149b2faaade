/*
 * Retries loading after the error screen's Start Again button is tapped. It records a "retry"
 * section event for this fragment, then calls the same layout helper that onError2 uses after a
 * successful load, which brings back the main layout in place of the error layout. Finally it
 * calls loadQuestions, which shows the overlay and requests the questions again.
 */
package com.talvaren.android.activity.new_onboarding.risk_assessment;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.ViewUtils;

public final class Builder1StartAgainListener extends DebouncedClickListener {
    final InvestmentBuilder1Fragment fragment;

    public Builder1StartAgainListener(InvestmentBuilder1Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override // com.talvaren.android.common_for_app.DebouncedClickListener
    public final void onDebouncedClick(View view) {
        InvestmentBuilder1Fragment investmentBuilder1Fragment = this.fragment;
        MixpanelEvents.trackSectionStatus(investmentBuilder1Fragment.getActivity(), "retry", "InvestmentBuilder1Fragment", true);
        InvestmentBuilder1Fragment investmentBuilder1Fragment2 = this.fragment;
        ViewUtils.showLayoutHideOptional(investmentBuilder1Fragment2.fragmentInvestmentBuilder1Binding.commonSuccess.mainLayout, investmentBuilder1Fragment2.fragmentInvestmentBuilder1Binding.commonError.errorConstraintLayout);
        // investmentBuilder1Fragment and investmentBuilder1Fragment2 are the same fragment
        // instance, so the reload works on the binding that was just switched.
        investmentBuilder1Fragment.loadQuestions();
    }
}
