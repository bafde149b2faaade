/*
 * Reloads the refer-a-friend fragment's referral data when the bound view is tapped, by calling
 * that fragment's loadReferralData.
 */
package com.talvaren.android.activity.profile.rewards;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class RefreshReferralClickListener extends DebouncedClickListener {
    final ReferAFriendFragment referAFriendFragment;

    public RefreshReferralClickListener(ReferAFriendFragment referAFriendFragment) {
        this.referAFriendFragment = referAFriendFragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
        this.referAFriendFragment.loadReferralData();
    }
}
