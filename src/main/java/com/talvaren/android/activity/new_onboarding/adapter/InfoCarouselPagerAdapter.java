/*
 * Supplies a ViewPager2 with five carousel pages, each an InfoCarousalFragment built with its page
 * index. FragmentStateAdapter creates these fragments and manages them under the given activity's
 * fragment manager.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.talvaren.android.activity.new_onboarding.info_carousal.InfoCarousalFragment;

public final class InfoCarouselPagerAdapter extends FragmentStateAdapter {
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return new InfoCarousalFragment(position);
    }

    @Override
    public int getItemCount() {
        // The fixed count means InfoCarousalFragment must handle indexes 0 to 4.
        return 5;
    }

    public InfoCarouselPagerAdapter(FragmentActivity activity) {
        super(activity);
    }
}
