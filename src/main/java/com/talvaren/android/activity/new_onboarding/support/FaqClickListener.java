/*
 * Records a "read FAQs" section event for NewSupportActivity and then opens FAQSupportActivity.
 * The event is logged before the launch, so a failed launch leaves both that event and an error
 * event carrying the formatted exception.
 */
package com.talvaren.android.activity.new_onboarding.support;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.activity.minimodule.support.FAQSupportActivity;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.DebouncedClickListener;

import unnamed.ExceptionFormatter;

public final class FaqClickListener extends DebouncedClickListener {
    final NewSupportActivity activity;
    public FaqClickListener(NewSupportActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onDebouncedClick(View view) {
        try {
            MixpanelEvents.trackSectionStatus(activity, "read FAQs", "NewSupportActivity", true);

            Intent intent = new Intent(activity, FAQSupportActivity.class);
            activity.startActivity(intent);


        } catch (Exception e){
            e.printStackTrace();
            // The false flag marks this as a failure, matching the true sent on the success path.
            MixpanelEvents.trackError(activity, "read FAQs", "NewSupportActivity", false, ExceptionFormatter.format(e, ""));
        }
    }
}
