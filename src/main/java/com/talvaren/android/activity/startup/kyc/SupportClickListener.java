/*
 * On a debounced click, records an analytics event for the support section and then opens the
 * support screen over the preview screen.
 */
package com.talvaren.android.activity.startup.kyc;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.activity.new_onboarding.kyc.SupportActivity;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * Listener for launching Support activity.
 */
public final class SupportClickListener extends DebouncedClickListener {

    final PreviewOnboardingActivity activity;

    public SupportClickListener(PreviewOnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The event is tracked before the launch, so it is already recorded even if starting the
        // activity fails.
        MixpanelEvents.trackSectionStatus(activity, "get support", "PreviewOnboardingActivity", true);
        // This is an explicit intent with default flags, so the preview activity stays on the back
        // stack beneath the support screen.
        Intent intent = new Intent(activity, SupportActivity.class);
        activity.startActivity(intent);
    }
}
