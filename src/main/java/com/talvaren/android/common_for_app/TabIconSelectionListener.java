package com.talvaren.android.common_for_app;

import com.talvaren.android.R;
import com.google.android.material.tabs.TabLayout;

public final class TabIconSelectionListener implements TabLayout.d_2 {
    final TabLayout tabLayout;

    public TabIconSelectionListener(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override // com.google.android.material.tabs.TabLayout.d_2
    public final void I(TabLayout.g_2 tab) {
        if (tab.g() == 0) {
            tabLayout.q(0).p(R.drawable.ic_loudspeaker_small_selcted);
            tabLayout.q(1).p(R.drawable.ic_analyst_rating);
            tabLayout.q(2).p(R.drawable.ic_timer);
        } else if (tab.g() == 1) {
            tabLayout.q(0).p(R.drawable.ic_loudspeaker_small);
            tabLayout.q(1).p(R.drawable.ic_analyt_rating_selected);
            tabLayout.q(2).p(R.drawable.ic_timer);
        } else if (tab.g() == 2) {
            tabLayout.q(0).p(R.drawable.ic_loudspeaker_small);
            tabLayout.q(1).p(R.drawable.ic_analyst_rating);
            tabLayout.q(2).p(R.drawable.ic_timer_selceted);
        }
    }

    @Override // com.google.android.material.tabs.TabLayout.d_2
    public final void c0(TabLayout.g_2 tab) {
    }

    @Override // com.google.android.material.tabs.TabLayout.d_2
    public final void s(TabLayout.g_2 tab) {
    }
}
