/*
 * Submits the fragment's selected answers when Next is tapped. It sets the fragment's status flag
 * before submitting, so that the reply arriving in onError2 is read as the result of a submission
 * and not of a question fetch. It then shows the progress overlay, which onError2 or onComplete
 * hide again.
 */
package com.talvaren.android.activity.new_onboarding.risk_assessment;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class Builder1NextListener extends DebouncedClickListener {
    final InvestmentBuilder1Fragment fragment;

    public Builder1NextListener(InvestmentBuilder1Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override // com.talvaren.android.common_for_app.DebouncedClickListener
    public final void onDebouncedClick(View view) {
        try {
            this.fragment.status = true;
            InvestmentBuilder1Fragment.submitAnswers(this.fragment);
            this.fragment.fragmentInvestmentBuilder1Binding.commonSuccess.progressBar.progressOverlay.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // Any exception is only printed, so a tap that fails leaves the screen as it was.
            e.printStackTrace();
        }
    }
}
