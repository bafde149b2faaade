/*
 * Watches scroll changes and, when the fragment's scroll view sits exactly at the bottom of its
 * last child and isLoadMore allows it, calls disableLoadMore, shows the pagination progress view
 * and calls fetchPage on the fragment.
 */
package com.talvaren.android.activity.change_savings.mini_module;

import android.view.View;
import android.view.ViewTreeObserver;

public final class BottomScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    final ChangeSavingsListFragment fragment;
    public BottomScrollListener(ChangeSavingsListFragment changeSavingsListFragment) {
        fragment = changeSavingsListFragment;
    }

    @Override
    public final void onScrollChanged() {
        View view = ChangeSavingsListFragment.getScrollView(fragment).getChildAt(ChangeSavingsListFragment.getScrollView(fragment).getChildCount() - 1);
        // diff is zero only when the last child's bottom equals visible height plus scroll offset,
        // e.g. bottom 1200, height 800, scrollY 400.
        int diff = (view.getBottom() - (ChangeSavingsListFragment.getScrollView(fragment).getHeight() + ChangeSavingsListFragment.getScrollView(fragment).getScrollY()));
        if (diff == 0) {
            if (ChangeSavingsListFragment.isLoadMore(fragment)) {
                ChangeSavingsListFragment.disableLoadMore(fragment);
                ChangeSavingsListFragment.getPaginationProgress(fragment).setVisibility(View.VISIBLE);
                ChangeSavingsListFragment.fetchPage(fragment);
            }
        }
    }
}
