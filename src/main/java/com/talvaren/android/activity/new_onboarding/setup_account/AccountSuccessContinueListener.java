package com.talvaren.android.activity.new_onboarding.setup_account;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * Tracks the "Continue to vkyc_ afterSA" screen event, then launches
 * {@link VKYCActivity} with the {@code redirectFrom=AFTER_SIGNUP} extra
 * and finishes the activity.
 */
public final class AccountSuccessContinueListener extends DebouncedClickListener {
    final AccountSuccessActivity activity;

    public AccountSuccessContinueListener(AccountSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View v) {
        AppUtils.logScreenEvent(activity, "Continue to vkyc_ afterSA", "AccountSuccessActivity");
        // The "redirectFrom" key and the AFTER_SIGNUP value are the contract VKYCActivity reads to
        // know it was reached after signup.
        activity.startActivity(new Intent(activity, VKYCActivity.class).putExtra("redirectFrom", VKYCActivity.AFTER_SIGNUP));
        // Finishing after the launch removes this success screen from the back stack.
        activity.finish();
    }
}
