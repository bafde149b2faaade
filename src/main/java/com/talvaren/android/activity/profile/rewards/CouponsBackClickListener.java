/*
 * Closes the rewards coupons screen on a debounced click by finishing the activity passed to the
 * constructor.
 */
package com.talvaren.android.activity.profile.rewards;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class CouponsBackClickListener extends DebouncedClickListener {

    final RewardsCouponsActivity activity;

    public CouponsBackClickListener(RewardsCouponsActivity rewardsCouponsActivity) {
        this.activity = rewardsCouponsActivity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Finishing ends this screen, so the user returns to the screen below it.
        activity.finish();
    }
}
