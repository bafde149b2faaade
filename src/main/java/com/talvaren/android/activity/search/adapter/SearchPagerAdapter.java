/*
 * Supplies ViewPager2 pages from a list of fragments the caller adds. The page count is the list
 * size, and createFragment hands back the stored instance at that position instead of building a
 * new one. The caller therefore adds fragments in page order before the pager is shown.
 */
package com.talvaren.android.activity.search.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public final class SearchPagerAdapter extends FragmentStateAdapter {
    private String searchString;
    private ArrayList<Fragment>  fragmentList = new ArrayList<>();

    public SearchPagerAdapter(@NonNull FragmentActivity fragmentActivity, String searchString) {
        super(fragmentActivity);
        this.searchString = searchString;
    }

    @Override
    @NonNull
    public final Fragment createFragment(int paramInt) {
        // An index beyond the list throws IndexOutOfBoundsException, and repeated calls for one
        // position return the same instance.
        return this.fragmentList.get(paramInt);
    }

    public final void addFragment(Fragment paramFragment) {
        // No change notification is sent, so fragments added after the pager is attached need a
        // separate notify call to appear.
        this.fragmentList.add(paramFragment);
    }

    public final Fragment getFragment(int paramInt) {
        return this.fragmentList.get(paramInt);
    }

    @Override
    public final int getItemCount() {
        return this.fragmentList.size();
    }
}
