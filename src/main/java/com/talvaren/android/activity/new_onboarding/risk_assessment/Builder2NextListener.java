/*
 * Submits the second builder fragment's answers when Next is tapped. It sets that fragment's
 * status flag first and then calls its static submitAnswers helper, so the flag is already set
 * when the reply comes back. After the call it shows the progress overlay.
 */
package com.talvaren.android.activity.new_onboarding.risk_assessment;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class Builder2NextListener extends DebouncedClickListener {
    final InvestmentBuilder2Fragment fragment;

    public Builder2NextListener(InvestmentBuilder2Fragment investmentBuilder2Fragment) {
        super();
        this.fragment = investmentBuilder2Fragment;
    }

    @Override // com.talvaren.android.common_for_app.DebouncedClickListener
    public final void onDebouncedClick(View view) {
        try {
            this.fragment.status = true;
            InvestmentBuilder2Fragment.submitAnswers(this.fragment);
            this.fragment.fragmentInvestmentBuilder2Binding.commonSuccess.progressBar.progressOverlay.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // Exceptions are only printed, so a failed tap changes nothing visible.
            e.printStackTrace();
        }
    }
}
