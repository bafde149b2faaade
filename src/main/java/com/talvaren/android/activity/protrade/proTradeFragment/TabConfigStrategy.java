/*
 * Labels each tab from the stock details sheet's title array by the tab's position. The array
 * needs an entry for every page, or the lookup throws ArrayIndexOutOfBoundsException.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class TabConfigStrategy implements TabLayoutMediator.TabConfigurationStrategy {
        final StockDetailsBottomSheet fragment;

        public TabConfigStrategy(StockDetailsBottomSheet fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
            tab.setText(StockDetailsBottomSheet.getTabTitle(fragment)[position]);
        }
    }
