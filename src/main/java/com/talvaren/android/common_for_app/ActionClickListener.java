/*
 * Click handler that passes each tap to OnboardingFragment's static initSaveChangesPager with the
 * fragment it was built with; the clicked view is ignored.
 */
package com.talvaren.android.common_for_app;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    final OnboardingFragment fragment;

    public ActionClickListener(OnboardingFragment onboardingFragment) {
        this.fragment = onboardingFragment;
    }

    @Override
    public final void onClick(View view) {
        OnboardingFragment.initSaveChangesPager(this.fragment);
    }
}
