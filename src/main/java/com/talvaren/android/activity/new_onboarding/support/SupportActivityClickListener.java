/*
 * Records a "get support" event and starts SupportActivity through the result launcher held by
 * NewSupportActivity, so whatever SupportActivity returns goes to the callback registered with
 * that launcher. On failure the stack trace is printed and an error event with the formatted
 * exception is logged under the same section name.
 */
package com.talvaren.android.activity.new_onboarding.support;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.activity.new_onboarding.kyc.SupportActivity;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.DebouncedClickListener;

import unnamed.ExceptionFormatter;

public final class SupportActivityClickListener extends DebouncedClickListener {
    final NewSupportActivity activity;

    public SupportActivityClickListener(NewSupportActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onDebouncedClick(View view) {
        try {

            MixpanelEvents.trackSectionStatus(activity, "get support", "NewSupportActivity", true);

            Intent intent = new Intent(activity, SupportActivity.class);
                NewSupportActivity.getResultLauncher(activity).launch(intent);

        } catch (Exception e){
            e.printStackTrace();
            MixpanelEvents.trackError(activity, "get support", "NewSupportActivity", false, ExceptionFormatter.format(e, ""));
        }
    }
}
