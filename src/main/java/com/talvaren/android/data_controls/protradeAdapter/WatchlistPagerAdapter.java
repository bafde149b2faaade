/*
 * Pager adapter with two pages, each a WatchListFragment built with the same module name, context
 * and CoordinatorLayout but a different title: watchlist at index 0 and top_picks_for_u at index
 * 1. Tab titles come from getPageTitle, which uses watchlist and top_picks. So the second tab's
 * label is a different string resource from the title handed to its fragment. setPrimaryItem
 * tracks the shown page position.
 */
package com.talvaren.android.data_controls.protradeAdapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.talvaren.android.R;
import com.talvaren.android.activity.protrade.proTradeViewAll.WatchListFragment;

public final class WatchlistPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    private Context context;
    protected CoordinatorLayout coordinatorLayout;

    private int mCurrentPosition = -1;
    private String moduleName;
    private String title = "";

    //Constructor to the class
    public WatchlistPagerAdapter(FragmentActivity activity, FragmentManager fm, String moduleName,
                                 CoordinatorLayout coordinatorLayout) {
        // Behavior flag 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page's
        // fragment is resumed.
        super(fm, 1);
        this.context = activity;
        this.moduleName = moduleName;
        this.coordinatorLayout = coordinatorLayout;
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        try {
            // The position is stored only once the fragment has a view, and until then this check
            // repeats on each call.
            if (position != this.mCurrentPosition) {
                Fragment fragment = (Fragment) object;
                ViewPager viewPager = (ViewPager) container;
                if (fragment.getView() != null) {
                    this.mCurrentPosition = position;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @NonNull
    @Override
    public final Fragment getItem(int i) {
        if (i == 0) {
            return new WatchListFragment(this.context.getString(R.string.watchlist), this.moduleName, this.context, this.coordinatorLayout);
        } else if (i != 1) {
            return null;
        } else {
            return new WatchListFragment(this.context.getString(R.string.top_picks_for_u), this.moduleName, this.context, this.coordinatorLayout);
        }
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        if (i == 0) {
            return this.context.getString(R.string.watchlist);
        }
        if (i != 1) {
            return "";
        }
        return this.context.getString(R.string.top_picks);
    }
}
