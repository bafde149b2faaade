package com.talvaren.android.common_for_app;

import android.view.View;

/**
 * Skip on save-changes slide 24: like the skips of slides 21 to 23, it turns the fragment into the
 * save-changes pager.
 */
public final class Screen24SkipClickListener implements View.OnClickListener {
    final OnboardingFragment onboardingFragment;

    public Screen24SkipClickListener(OnboardingFragment onboardingFragment) {
        this.onboardingFragment = onboardingFragment;
    }

    @Override
    public final void onClick(View view) {
        OnboardingFragment.initSaveChangesPager(onboardingFragment);
    }
}
