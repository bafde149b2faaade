/*
 * Supplies the three pages of the recommendation screen: news, analyst rating and earnings, in
 * that order. getItem creates a new fragment each time the pager asks for one.
 */
package com.talvaren.android.data_controls.risk_assessment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talvaren.android.activity.startup.risk_assessment.recommendation_screens.AnalystRatingFragment;
import com.talvaren.android.activity.startup.risk_assessment.recommendation_screens.EarningsFragment;
import com.talvaren.android.activity.startup.risk_assessment.recommendation_screens.NewsFragment;

public final class RecommendationPagerAdapter extends FragmentPagerAdapter
{
    public RecommendationPagerAdapter(@NonNull FragmentManager fm)
    {
        super(fm, 0);
    }

    @Override
    public final int getCount()
    {
        return 3;
    }

    @Override
    @NonNull
    public final Fragment getItem(int position)
    {
        // getCount keeps position within 0 to 2, so the null start value is always replaced for
        // positions the pager requests.
        Fragment fragment = null;
        if (position == 0)
        {
            fragment = new NewsFragment();
        }
        else if (position == 1)
        {
            fragment = new AnalystRatingFragment();
        }
        else if (position == 2)
        {
            fragment = new EarningsFragment();
        }
        return fragment;
    }

    @Override
    public final int getItemPosition(@NonNull Object object)
    {
        // -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged the pager treats every
        // page as removed and instantiates it again.
        return -2;
    }
}
