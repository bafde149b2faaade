/*
 * Swaps the icons of a three-tab layout on selection: the chosen tab gets its selected drawable
 * and the other two get their plain ones. The unselect and reselect callbacks do nothing.
 */
package com.talvaren.android.common_for_app;

import com.talvaren.android.R;
import com.google.android.material.tabs.TabLayout;

public final class TabIconSelectionListener implements TabLayout.OnTabSelectedListener {
    final TabLayout tabLayout;

    public TabIconSelectionListener(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public final void onTabSelected(TabLayout.Tab tab) {
        // The layout needs at least three tabs, because getTabAt returns null past the end and
        // setIcon on it would throw. Positions above 2 change nothing.
        if (tab.getPosition() == 0) {
            tabLayout.getTabAt(0).setIcon(R.drawable.ic_loudspeaker_small_selcted);
            tabLayout.getTabAt(1).setIcon(R.drawable.ic_analyst_rating);
            tabLayout.getTabAt(2).setIcon(R.drawable.ic_timer);
        } else if (tab.getPosition() == 1) {
            tabLayout.getTabAt(0).setIcon(R.drawable.ic_loudspeaker_small);
            // Selecting position 1, for example, gives tab 0 the plain loudspeaker, tab 1 the
            // selected rating icon and tab 2 the plain timer.
            tabLayout.getTabAt(1).setIcon(R.drawable.ic_analyt_rating_selected);
            tabLayout.getTabAt(2).setIcon(R.drawable.ic_timer);
        } else if (tab.getPosition() == 2) {
            tabLayout.getTabAt(0).setIcon(R.drawable.ic_loudspeaker_small);
            tabLayout.getTabAt(1).setIcon(R.drawable.ic_analyst_rating);
            tabLayout.getTabAt(2).setIcon(R.drawable.ic_timer_selceted);
        }
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
