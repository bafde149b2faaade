package com.talvaren.android.common_for_app;

import android.view.View;

/**
 * Click listener of the watch4 label beside the goal intro's button. Like watch2's listener, it
 * holds the fragment and nothing in the screen acts on the click.
 */
public final class Watch4ClickListener implements View.OnClickListener {
    final OnboardingFragment onboardingFragment;

    public Watch4ClickListener(OnboardingFragment onboardingFragment) {
        this.onboardingFragment = onboardingFragment;
    }

    @Override
    public final void onClick(View view) {
    }
}
