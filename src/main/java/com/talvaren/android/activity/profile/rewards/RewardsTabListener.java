/*
 * Records which rewards tab the user picks. Positions 0, 1 and 2 pass the labels "Rewards", "Refer
 * a friend" and "Coupons" to b_2; other positions and reselect or unselect events do nothing.
 */
package com.talvaren.android.activity.profile.rewards;

import com.google.android.material.tabs.TabLayout;
import androidx.datastore.preferences.b_2;

public final class RewardsTabListener implements TabLayout.OnTabSelectedListener {

    final RewardsCouponsActivity activity;

    public RewardsTabListener(RewardsCouponsActivity activity) {
        this.activity = activity;
    }

    
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The labels depend on the tab order; reordering tabs without changing these positions
        // would send the wrong label.
        if (tab.getPosition() == 0) {
            b_2.logTabSelectionClick("RewardsCoupon", "Rewards");
        } else if (tab.getPosition() == 1) {
            b_2.logTabSelectionClick("RewardsCoupon", "Refer a friend");
        } else if (tab.getPosition() == 2) {
            b_2.logTabSelectionClick("RewardsCoupon", "Coupons");
        }
    }

    
    /**
     * Leaving a tab records nothing.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    
    /**
     * Tapping the current tab again records nothing.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
