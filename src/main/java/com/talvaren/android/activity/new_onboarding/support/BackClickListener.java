/*
 * Handles the support screen's back icon: every onDebouncedClick call is forwarded to the
 * activity's onBackPressed, so the same path as the system back button runs.
 */
package com.talvaren.android.activity.new_onboarding.support;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class BackClickListener extends DebouncedClickListener {

    final NewSupportActivity activity;

    public BackClickListener(NewSupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        activity.onBackPressed();
    }
}
