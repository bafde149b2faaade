/*
 * Reacts to tab changes in AllTransactionsBottomSheet. The selected tab's icon and label switch to
 * the selected colors, and most positions also record an analytics event. A new fragment for that
 * position then replaces the content of containerLayout in the sheet's child fragment manager, and
 * the unselected tab returns to the normal colors. What each position means follows the tab order
 * built in onCreateView, which depends on the mutual funds remote config flag.
 */
package com.talvaren.android.activity.all_transactions;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;
import com.talvaren.android.activity.mutual_funds.PortfolioFragment;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.google.android.material.tabs.TabLayout;
import compat.ColorUtils;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    final AllTransactionsBottomSheet sheet;
    /**
     * Icon tints resolved once by the sheet, so icons can be recolored without a context.
     */
    final int tabSelectedColor;
    final int tabNormalColor;

    public TabSelectionListener(AllTransactionsBottomSheet allTransactionsBottomSheet, int selectedTabColor, int normalTabColor) {
        this.sheet = allTransactionsBottomSheet;
        this.tabSelectedColor = selectedTabColor;
        this.tabNormalColor = normalTabColor;
    }

    // Tab selected
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Tabs are built with custom views from createTabView, so the text and icon views are
        // looked up inside that custom view.
        TextView tabTextView = tab.getCustomView().findViewById(R.id.textView);
        AppCompatImageView tabIconView = tab.getCustomView().findViewById(R.id.icon);
        tabIconView.setColorFilter(tabSelectedColor);
        // Resolving the text color needs the activity. When the sheet has none, only the icon is
        // recolored.
        if (sheet.getActivity() != null) {
            tabTextView.setTextColor(ColorUtils.getColor(sheet.getActivity(), R.color.text_181636));
        }
        Fragment baseFragment = null;
        // Each selection creates a fresh fragment, so switching back to a tab rebuilds its content
        // rather than restoring it.
        switch (tab.getPosition()) {
            case 0:
                MixpanelEvents.trackSectionStatus(sheet.getActivity(), "Goals", "AllTransaction", true);
                androidx.datastore.preferences.b_2.logTabSelectionClick("AllTransaction",
                        "Goal");

                baseFragment = new GoalTransactionFragment();


                break;
            case 1:
                MixpanelEvents.trackSectionStatus(sheet.getActivity(), "Trade", "AllTransaction", true);
                androidx.datastore.preferences.b_2.logTabSelectionClick("AllTransaction",
                        "Trade");

                baseFragment = new ProOpenTradesFragment();

                break;
            case 2:
                RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();

                // The third tab is mutual funds when enabled in remote config, cash otherwise
                String getRemoteKey = RemoteConfigManager.MF_ENABLED;
                remoteConfigManager.getClass();
                boolean isMfEnable = RemoteConfigManager.isFeatureEnabled(getRemoteKey);
                // Must agree with the flag read when the tabs were built. If it is on, index 2 is
                // mutual funds, opened as PortfolioFragment with navigateTo set to 15; if it is
                // off, index 2 is cash.
                if (isMfEnable) {
                    baseFragment = new PortfolioFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("navigateTo", 15);
                    baseFragment.setArguments(bundle);
                } else {
                    MixpanelEvents.trackSectionStatus(sheet.getActivity(), "Cash", "AllTransaction", true);
                    androidx.datastore.preferences.b_2.logTabSelectionClick("AllTransaction"
                            , "Cash");

                    baseFragment = new CashTransactionFragment();
                }
                break;
            // Position 3 exists only when the mutual funds flag is on, so it is always cash.
            case 3:
                MixpanelEvents.trackSectionStatus(sheet.getActivity(), "Cash", "AllTransaction", true);
                androidx.datastore.preferences.b_2.logTabSelectionClick("AllTransaction", "Cash");
                baseFragment = new CashTransactionFragment();
                break;
        }
        FragmentManager fragmentManager = sheet.getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes the previous tab's fragment from containerLayout, and commit applies the
        // change later on the main thread.
        fragmentTransaction.replace(R.id.containerLayout, baseFragment);
        fragmentTransaction.setReorderingAllowed(true);
        fragmentTransaction.commit();
    }

    // Tab unselected
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        TextView tabTextView = tab.getCustomView().findViewById(R.id.textView);
        AppCompatImageView tabIconView = tab.getCustomView().findViewById(R.id.icon);
        tabIconView.setColorFilter(tabNormalColor);
        if (sheet.getActivity() != null) {
            // The label is recolored only while the sheet has an activity and is added; otherwise
            // it keeps its selected text color.
            if (sheet.isAdded()) {
                tabTextView.setTextColor(ColorUtils.getColor(sheet.getActivity(), R.color.text_A3A2AF));
            }
        }
    }

    // Tab reselected
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
