/*
 * Supplies a two-page pager of SocialActivityFragment instances, friends' activity at position 0
 * and the user's own at 1, each built with the login flags given to the constructor. On a
 * primary-item change it asks the wrapping pager to measure the current page's view, so the pager
 * can size itself to that page.
 */
package com.talvaren.android.activity.fractions;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talvaren.android.common_for_app.WrappingViewPagerDashboard;

public final class SocialActivityPagerAdapter extends FragmentStatePagerAdapter {

    boolean isFacebookLogin;

    boolean isTwitterLogin;

    /**
     * Always true here and passed as the second argument of every page fragment, whereas the
     * view-all sheet passes false.
     */
    boolean value = true;

    /**
     * Starts at -1 so the first primary item, position 0, is always measured.
     */
    private int mCurrentPosition = -1;

    public SocialActivityPagerAdapter(FragmentManager fm, boolean isTwitterLogin, boolean isFacebookLogin) {
        // Behavior 1 is the library's resume-only-current-fragment mode, so only the visible page
        // reaches the resumed state.
        super(fm, 1);

        this.isFacebookLogin = isFacebookLogin;
        this.isTwitterLogin = isTwitterLogin;
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final CharSequence getPageTitle(int position) {

        switch (position) {
            case 0:
                return "Friends social activity";
            case 1:
                return "Your social activity";
            default:
                return "";
        }
    }

    @Override
    public final Fragment getItem(int position) {

        switch (position) {
            case 0:
                return new SocialActivityFragment(0, value, isTwitterLogin, isFacebookLogin);
            case 1:
                return new SocialActivityFragment(1, value, isTwitterLogin, isFacebookLogin);
            default:
                return null;
        }
    }

    @Override
    public final void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        try {
            if (position != mCurrentPosition) {
                Fragment fragment = (Fragment) object;

                WrappingViewPagerDashboard pager = (WrappingViewPagerDashboard) container;

                // The position is recorded only after a measure with a real view, so a page whose
                // view is not yet created is measured on a later call. A container that is not a
                // WrappingViewPagerDashboard throws, and the exception is printed.
                if (fragment.getView() != null) {
                    mCurrentPosition = position;
                    pager.measureCurrentView(fragment.getView());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
