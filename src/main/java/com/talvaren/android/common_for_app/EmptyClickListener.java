/*
 * A click listener whose onClick has an empty body, so any click routed to it has no effect.
 */
package com.talvaren.android.common_for_app;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    
    final OnboardingFragment onboardingFragment;

    public EmptyClickListener(OnboardingFragment onboardingFragment) {
        this.onboardingFragment = onboardingFragment;
    }

    @Override
    public final void onClick(View v) {
    }
}
