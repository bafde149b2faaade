/*
 * Supplies a fixed two-page pager whose pages are a watch-list fragment and a top-picks fragment,
 * both given the same view-more listener. Each time a different page becomes primary, it asks the
 * hosting WrappingViewPagerDashboard to measure that fragment's view. mCurrentPosition remembers
 * the last page measured, so repeated setPrimaryItem calls for the same page do not measure it
 * again. The behavior flag passed to the superclass means only the current page's fragment is
 * resumed.
 */
package com.talvaren.android.data_controls.fraction_adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talvaren.android.activity.fractions.invested_user.FractionTopPicksForYouFragment;
import com.talvaren.android.activity.fractions.invested_user.FractionWatchListFragment;
import com.talvaren.android.common_for_app.WrappingViewPagerDashboard;

import app.callback4.ViewMoreListener;

public final class DashboardPagerAdapter extends FragmentStatePagerAdapter {
    private ViewMoreListener onViewMoreListener;
    /**
     * -1 matches no page, so the first setPrimaryItem call whose fragment already has a view
     * always measures.
     */
    private int mCurrentPosition = -1;

    public DashboardPagerAdapter(FragmentManager fm, ViewMoreListener onViewMoreListener) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.onViewMoreListener = onViewMoreListener;
    }

    @Override
    public int getCount() {
        // Must stay in step with getPageTitle and getItem, which only handle positions 0 and 1.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "Watchlist";
            case 1:
                return "Top Picks For You";
            default:
                return "";
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Both casts throw ClassCastException unless the container is a
        // WrappingViewPagerDashboard; that and any other exception is printed and swallowed,
        // leaving mCurrentPosition unchanged.
        try {
            // Let the pager adapt to the view of the newly shown page
            if (position != mCurrentPosition) {
                Fragment fragment = (Fragment) object;
                WrappingViewPagerDashboard pager = (WrappingViewPagerDashboard) container;
                // mCurrentPosition is only updated once the fragment has a view, so a page shown
                // before its view exists is measured on a later call.
                if (fragment.getView() != null) {
                    mCurrentPosition = position;
                    pager.measureCurrentView(fragment.getView());
                }
            }
        } catch (Exception except) {
            except.printStackTrace();
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new FractionWatchListFragment(onViewMoreListener);
            case 1:
                return new FractionTopPicksForYouFragment(onViewMoreListener);
            default:
                // The pager only asks for positions below getCount, so this branch is not reached
                // while the count is 2.
                return null;
        }
    }
}
