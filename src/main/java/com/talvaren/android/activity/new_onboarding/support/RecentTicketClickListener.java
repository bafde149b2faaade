/*
 * Opens RecentTicketActivity from the support screen with a plain startActivity, so no result
 * comes back and nothing is tracked; a failed launch is only printed as a stack trace.
 */
package com.talvaren.android.activity.new_onboarding.support;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.activity.minimodule.support.RecentTicketActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class RecentTicketClickListener extends DebouncedClickListener {
    final NewSupportActivity activity;

    public RecentTicketClickListener(NewSupportActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onDebouncedClick(View view) {
        try {
            Intent intent = new Intent(activity, RecentTicketActivity.class);
            activity.startActivity(intent);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
