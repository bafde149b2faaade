/*
 * Supplies a three-page ViewPager2 with a new fragment per page: position 0 is the holdings page,
 * 1 the deposits page and 2 the withdrawals page.
 */
package com.talvaren.android.data_controls.goal;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.talvaren.android.activity.goal.mini_module.GoalDepositsFragment;
import com.talvaren.android.activity.goal.mini_module.GoalHoldingsFragment;
import com.talvaren.android.activity.goal.mini_module.GoalWithdrawalsFragment;

public final class GoalPagerAdapter extends FragmentStateAdapter {


    @Override
    @NonNull
    public final Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new GoalHoldingsFragment();
            case 1:
                return new GoalDepositsFragment();
            case 2:
                return new GoalWithdrawalsFragment();
            // The pager asks only for positions below getItemCount, so with a count of 3 it never
            // reaches this branch.
            default:
                return null;
        }
    }

    @Override
    public final int getItemCount() {
        // Must match the cases in createFragment: each position below this count needs its own
        // case.
        return 3;
    }

    protected GoalPagerAdapter() {
        super((Fragment) null);
    }

    public GoalPagerAdapter(androidx.fragment.app.FragmentActivity activity) {
        super(activity);
    }
}
