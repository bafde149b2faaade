/*
 * Supplies the two pages of the login pager, a phone tab and an email tab, each a LoginFragment
 * sharing the same events listener. The FragmentStatePagerAdapter is built with behavior 1, so
 * only the visible fragment is resumed. When the pager reports a new primary page, setPrimaryItem
 * stores that fragment for getCurrentFragment and asks the container to measure the fragment's
 * view.
 */
package com.talvaren.android.data_controls.login;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talvaren.android.R;
import com.talvaren.android.activity.login.LoginEventsListener;
import com.talvaren.android.activity.login.LoginFragment;
import com.talvaren.android.activity.login.LoginTabCallback;
import com.talvaren.android.common_for_app.WrappingViewPagerDashboard;

public final class LoginPagerAdapter extends FragmentStatePagerAdapter {
    Context context;
    private LoginEventsListener onLoginEventsListener;
    // Current fragment for which we need to access the UI elements.
    private LoginFragment mCurrentFragment;
    // Current viewPager Position
    private int mCurrentPosition = -1;

    public LoginPagerAdapter(Context context, FragmentManager fragmentManager, LoginEventsListener loginTabCallback) {
        super(fragmentManager, 1);
        this.context = context;
        this.onLoginEventsListener = loginTabCallback;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Positions 0 and 1 match the two pages from getCount; any other position returns null.
        switch (position) {
            case 0:
                return new LoginFragment("Phone", onLoginEventsListener);
            case 1:
                return new LoginFragment("Email", onLoginEventsListener);
        }
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.phone_text);
            case 1:
                return context.getString(R.string.email_text);
        }
        return "";
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        try {
            // mCurrentPosition starts at -1, so the first call always passes this check. It is
            // updated only once the fragment has a view, so a call made before the view exists is
            // retried on the next setPrimaryItem for that position, while mCurrentFragment is
            // already set.
            if (position != mCurrentPosition) {
                Fragment fragment = (Fragment) object;
                mCurrentFragment = (LoginFragment) fragment;
                // The container must be a WrappingViewPagerDashboard and the page must be a
                // LoginFragment; a failed cast is printed and the rest is skipped.
                WrappingViewPagerDashboard pager = (WrappingViewPagerDashboard) container;
                if (fragment.getView() != null) {
                    mCurrentPosition = position;
                    pager.measureCurrentView(fragment.getView());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null until setPrimaryItem has run at least once.
     */
    public LoginFragment getCurrentFragment() {
        return mCurrentFragment;
    }
}
