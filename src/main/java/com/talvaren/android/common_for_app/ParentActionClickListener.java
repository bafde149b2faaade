/*
 * On click, calls OnboardingFragment.initSaveChangesPager with the fragment this listener was
 * built with; the clicked view is ignored.
 */
package com.talvaren.android.common_for_app;

import android.view.View;

public final class ParentActionClickListener implements View.OnClickListener {
    final OnboardingFragment onboardingFragment;

    public ParentActionClickListener(OnboardingFragment onboardingFragment) {
        this.onboardingFragment = onboardingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OnboardingFragment.initSaveChangesPager(onboardingFragment);
    }
}
