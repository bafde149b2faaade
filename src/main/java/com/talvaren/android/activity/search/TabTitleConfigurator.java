/*
 * Sets each tab's text from GlobalSearchBottomSheet's tab title array by position, as
 * TabLayoutMediator asks for each tab.
 */
package com.talvaren.android.activity.search;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class TabTitleConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    final GlobalSearchBottomSheet bottomSheet;
    public TabTitleConfigurator(GlobalSearchBottomSheet bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // The array needs an entry for every tab position. A shorter array throws
        // ArrayIndexOutOfBoundsException.
        tab.setText(GlobalSearchBottomSheet.getTabTitles(bottomSheet)[position]);
    }
}
