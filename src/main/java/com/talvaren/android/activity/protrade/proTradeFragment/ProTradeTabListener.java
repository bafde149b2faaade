/*
 * Keeps the tab icons of a StockDetailsBottomSheet in step with selection and records which
 * section the user opened. Each callback identifies a tab by comparing its displayed text,
 * ignoring case, with the overview, research, news and activity strings, so a tab with any other
 * label gets no icon change and no events. Selecting swaps in the selected-state icon and sends
 * three analytics events. Unselecting only restores the plain icon, and reselecting does nothing.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.google.android.material.tabs.TabLayout;

public final class ProTradeTabListener implements TabLayout.OnTabSelectedListener {
    final StockDetailsBottomSheet sheet;

    public ProTradeTabListener(StockDetailsBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The strings come from the sheet's context, so the sheet must be attached when a tab
        // changes; the requireActivity calls below have the same need.
        if (tab.getText().toString().equalsIgnoreCase(sheet.getContext().getString(R.string.overview))) {
            androidx.datastore.preferences.b_2.logTabSelectionClick("StockDetails", "Overview");
            MixpanelEvents.trackSectionStatus(sheet.requireActivity(), "view asset details", "overview", true);
            AnalyticsTracker.sendStatusEvent(sheet.requireActivity(), "view asset details", "overview", true, "");
            // The icon is set after the events, and onTabUnselected sets the matching plain icon
            // for the same four tabs.
            tab.setIcon(R.drawable.ic_over_view_icon);
        } else if (tab.getText().toString().equalsIgnoreCase(sheet.getContext().getString(R.string.research))) {
            androidx.datastore.preferences.b_2.logTabSelectionClick("StockDetails", "Research");
            MixpanelEvents.trackSectionStatus(sheet.requireActivity(), "view asset details", " Research", true);
            AnalyticsTracker.sendStatusEvent(sheet.requireActivity(), "view asset details", "Research", true, "");
            tab.setIcon(R.drawable.ic_research_tab_selected);
        } else if (tab.getText().toString().equalsIgnoreCase(sheet.getContext().getString(R.string.news))) {
            androidx.datastore.preferences.b_2.logTabSelectionClick("StockDetails", "News");
            MixpanelEvents.trackSectionStatus(sheet.requireActivity(), "view asset details", " News", true);
            AnalyticsTracker.sendStatusEvent(sheet.requireActivity(), "view asset details", "News", true, "");
            tab.setIcon(R.drawable.ic_news_tab_selected);
        } else if (tab.getText().toString().equalsIgnoreCase(sheet.getContext().getString(R.string.activity))) {
            androidx.datastore.preferences.b_2.logTabSelectionClick("StockDetails", "Activity");
            MixpanelEvents.trackSectionStatus(sheet.requireActivity(), "view asset details", " activity", true);
            AnalyticsTracker.sendStatusEvent(sheet.requireActivity(), "view asset details", "activity", true, "");
            tab.setIcon(R.drawable.ic_activity_tab_selected);
        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Unselecting sends no events; it only reverses the icon chosen in onTabSelected, using
        // the same text match.
        if (tab.getText().toString().equalsIgnoreCase(sheet.getContext().getString(R.string.overview))) {
            tab.setIcon(R.drawable.ic_over_view_icon_unselected);

        } else if (tab.getText().toString().equalsIgnoreCase(sheet.getContext().getString(R.string.research))) {
            tab.setIcon(R.drawable.ic_research_tab);

        } else if (tab.getText().toString().equalsIgnoreCase(sheet.getContext().getString(R.string.news))) {
            tab.setIcon(R.drawable.ic_news_tab);

        } else if (tab.getText().toString().equalsIgnoreCase(sheet.getContext().getString(R.string.activity))) {
            tab.setIcon(R.drawable.ic_activity_tab);

        }
    }

    /**
     * Reselecting an already selected tab leaves its icon alone and sends nothing.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
