/*
 * Handles the debounced "get support" tap on AccountCreationFailedActivity. It logs a
 * section-status analytics event, then opens SupportActivity.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.activity.new_onboarding.kyc.SupportActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;

public final class SupportClickListener extends DebouncedClickListener {
    public SupportClickListener(AccountCreationFailedActivity activity){this.activity=activity;}

    final AccountCreationFailedActivity activity;

    @Override
    public void onDebouncedClick(View v) {
        MixpanelEvents.trackSectionStatus(activity, "get support", "AccountCreationFailedActivity", true);
        Intent intent=new Intent(activity, SupportActivity.class);
        // The failed-creation screen is not finished here, so pressing back from support returns
        // to it.
        activity.startActivity(intent);
    }
}
