/*
 * Supplies three recommendation pages to a ViewPager, building a news, analyst rating or earnings
 * chart fragment for positions 0, 1 and 2.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talvaren.android.activity.new_onboarding.recommendation_screens.AnalystRatingFragment;
import com.talvaren.android.activity.new_onboarding.recommendation_screens.EarningsChartFragment;
import com.talvaren.android.activity.new_onboarding.recommendation_screens.NewsFragment;

public final class RecommendationPagerAdapter extends FragmentPagerAdapter {
    public RecommendationPagerAdapter(@NonNull final FragmentManager fm) {
        // Behavior 0 is FragmentPagerAdapter's BEHAVIOR_SET_USER_VISIBLE_HINT mode.
        super(fm, 0);
    }

    @Override
    public final int getItemPosition(@NonNull final Object object) {
        return -2; // POSITION_NONE: fragments are recreated instead of being retained.
    }

    @Override
    @NonNull
    public final Fragment getItem(final int position) {
        // getItem is called only when the FragmentManager has no stored fragment for that page, so
        // each branch builds a new instance.
        if (position == 0) {
            return new NewsFragment();
        } else if (position == 1) {
            return new AnalystRatingFragment();
        } else if (position == 2) {
            return new EarningsChartFragment();
        }

        // Reached only for positions other than 0 to 2; the pager asks only for those positions
        // while getCount returns 3.
        return null;
    }

    @Override
    public final int getCount() {
        return 3;
    }
}
