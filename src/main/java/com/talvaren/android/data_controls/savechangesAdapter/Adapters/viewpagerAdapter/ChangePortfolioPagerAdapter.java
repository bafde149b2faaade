/*
 * Supplies a three-page fragment pager for changing a portfolio. Page 0 is a holdings fragment,
 * and pages 1 and 2 are the same list fragment built with two different mode constants from the
 * mini-module activity. Each call to getItem builds a fresh fragment.
 */
package com.talvaren.android.data_controls.savechangesAdapter.Adapters.viewpagerAdapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talvaren.android.activity.change_savings.mini_module.ChangePortfolioMiniModuleActivity;
import com.talvaren.android.activity.change_savings.mini_module.ChangeSavingsHoldingsFragment;
import com.talvaren.android.activity.change_savings.mini_module.ChangeSavingsListFragment;

public final class ChangePortfolioPagerAdapter extends FragmentPagerAdapter {

    public ChangePortfolioPagerAdapter(@NonNull FragmentManager fm) {
        // Behavior 0 is FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT, so every attached
        // page is resumed and its visibility is signalled through setUserVisibleHint.
        super(fm, 0);
    }

    @Override
    public final int getCount() {
        // This count must match the branches in getItem, because a larger count would reach the
        // null return there.
        return 3;
    }

    @Override
    @NonNull
    public final Fragment getItem(int position) {
        if (position == 0) {
            return new ChangeSavingsHoldingsFragment();
        } else if (position == 1) {
            return new ChangeSavingsListFragment(ChangePortfolioMiniModuleActivity.CHANGE_SAVED);
        } else if (position == 2) {
            return new ChangeSavingsListFragment(ChangePortfolioMiniModuleActivity.CHANGE_INVESTMENT);
        }
        return null;
    }
}
