/*
 * Reacts to tab selection in the global search sheet. The card filter is shown only on tab 0 and
 * only when the search string is non-empty. The tab icons are updated for the new position, and
 * the tab's content is loaded on every selection except the first, which only clears the
 * first-load flag.
 */
package com.talvaren.android.activity.search;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class SearchTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final GlobalSearchBottomSheet bottomSheet;
    public SearchTabSelectedListener(GlobalSearchBottomSheet bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // getSearchString must not return null here, because isEmpty is called on it directly.
        GlobalSearchBottomSheet.getCardFilter(bottomSheet).setVisibility(tab.getPosition() == 0 && !GlobalSearchBottomSheet.getSearchString(bottomSheet).isEmpty() ? View.VISIBLE : View.GONE);
        GlobalSearchBottomSheet.updateTabIcons(bottomSheet, tab.getPosition());
        // The first selection skips loadTabContent and only marks first load done. Every later
        // selection loads the chosen tab by position.
        if(!GlobalSearchBottomSheet.isFirstLoad(bottomSheet)) {
            bottomSheet.loadTabContent(tab.getPosition());
        }
        else {
            GlobalSearchBottomSheet.markFirstLoadDone(bottomSheet);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
