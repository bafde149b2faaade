/*
 * Click listener that passes every click to OnboardingFragment.initSaveChangesPager with the
 * fragment given at construction; the clicked view itself is not used.
 */
package com.talvaren.android.common_for_app;

import android.view.View;

public final class BackButtonClickListener implements View.OnClickListener {
    final OnboardingFragment onboardingFragment;

    public BackButtonClickListener(OnboardingFragment onboardingFragment) {
        this.onboardingFragment = onboardingFragment;
    }

    @Override
    public final void onClick(View v) {
        OnboardingFragment.initSaveChangesPager(this.onboardingFragment);
    }
}
