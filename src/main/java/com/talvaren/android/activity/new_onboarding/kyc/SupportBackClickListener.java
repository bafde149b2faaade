/*
 * Closes SupportActivity when its back control is clicked; nothing is logged or saved.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class SupportBackClickListener extends DebouncedClickListener {
    final SupportActivity supportActivity;

    public SupportBackClickListener(SupportActivity supportActivity) {
        this.supportActivity = supportActivity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        supportActivity.finish();
    }
}
