/*
 * Forwards a debounced click on the preview screen to the activity's creation-step submission.
 */
package com.talvaren.android.activity.startup.kyc;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * Listener for triggering creation step one submission.
 */
public final class CreationStepClickListener extends DebouncedClickListener {

    final PreviewOnboardingActivity activity;

    public CreationStepClickListener(PreviewOnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The step key and the false flag are fixed, so each click that passes the debounce
        // submits the same step with the same flag.
        activity.submitSaCreationStep("sa_creation_step_1", false);
    }
}
