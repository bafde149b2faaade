package com.talvaren.android.activity.new_onboarding.support;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.activity.new_onboarding.kyc.SupportActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * The "Contact us" link of the partner bank card: a bank issue is raised as a support ticket, through
 * the same launcher as the "Submit a ticket" row.
 */
public final class AddBankFragment extends DebouncedClickListener {
    final NewSupportActivity activity;

    public AddBankFragment(NewSupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        try {
            NewSupportActivity.getResultLauncher(activity).launch(new Intent(activity, SupportActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
