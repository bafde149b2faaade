/*
 * ViewPager2 adapter for the rewards screen whose pages depend on the type string given at
 * construction. With WITH_REFER_FRIEND, matched case-insensitively, it has three pages: offers,
 * refer-a-friend and coupons; any other type gives two pages, offers and coupons.
 */
package com.talvaren.android.activity.profile.rewards.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talvaren.android.activity.profile.rewards.CouponsFragment;
import com.talvaren.android.activity.profile.rewards.ReferAFriendFragment;
import com.talvaren.android.activity.profile.rewards.RewardsOffersFragment;

public final class RewardsPagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {
    public static String WITHOUT_REFER_FRIEND = "without_refer_friend";
    public static String WITH_REFER_FRIEND = "with_refer_friend";
    /**
     * Must be non-null, since both methods call equalsIgnoreCase on it.
     */
    private String type;

    public RewardsPagerAdapter(@NonNull FragmentActivity fragmentActivity, String type) {
        super(fragmentActivity);
        this.type = type;
    }

    @Override
    @NonNull
    public final Fragment createFragment(int position) {
        if (this.type.equalsIgnoreCase(WITH_REFER_FRIEND)) {
            // The null results apply only to positions at or past getItemCount, so the count and
            // this mapping have to change together.
            return position != 0 ? position != 1 ? position != 2 ? null : new CouponsFragment() : new ReferAFriendFragment() : new RewardsOffersFragment();
        }
        return position != 0 ? position != 1 ? null : new CouponsFragment() : new RewardsOffersFragment();
    }

    @Override
    public final int getItemCount() {
        return this.type.equalsIgnoreCase(WITH_REFER_FRIEND) ? 3 : 2;
    }


}
