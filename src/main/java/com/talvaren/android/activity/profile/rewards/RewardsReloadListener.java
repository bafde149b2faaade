/*
 * Reloads the rewards offers tab on a debounced click, first passing screen labels to b_2.
 */
package com.talvaren.android.activity.profile.rewards;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import androidx.datastore.preferences.b_2;

public final class RewardsReloadListener extends DebouncedClickListener {

    final RewardsOffersFragment offersFragment;

    public RewardsReloadListener(RewardsOffersFragment offersFragment) {
        this.offersFragment = offersFragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        b_2.logReloadClick("RewardsCoupon", "Rewards");
        // Shows the progress overlay again and sends a fresh promotions request.
        offersFragment.loadRewardOffers();
    }
}
