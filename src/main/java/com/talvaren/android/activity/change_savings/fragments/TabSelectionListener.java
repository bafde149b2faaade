/*
 * Styles the invested-summary dashboard's tabs and swaps its child content. A selected tab's text
 * turns bold in the text_181636 color, and an unselected one returns to normal weight in
 * text_A3A2AF, both at 14sp. Selecting position 0 shows a new SavingsPotentialFragment, and any
 * other position shows a new ChangeSavingsFragment.
 */
package com.talvaren.android.activity.change_savings.fragments;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import com.talvaren.android.R;
import com.google.android.material.tabs.TabLayout;

import androidx.datastore.preferences.ScreenTracker;
import compat.ColorUtils;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    final InvestedSummaryDashboardFragment fragment;

    public TabSelectionListener(InvestedSummaryDashboardFragment fragment) {this.fragment = fragment;}

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        int selected_color = ColorUtils.getColor(fragment.getActivity(), R.color.bg_0461E5);
        // Each tab's custom view must be a TextView, or this cast and the styling calls fail.
        TextView customView = (TextView) tab.getCustomView();
        customView.setTypeface(null, Typeface.BOLD);
        customView.setTextColor(ColorUtils.getColor(fragment.getActivity(), R.color.text_181636));
        customView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);

        if (tab.getPosition() == 0) {
            ScreenTracker.logTabSelected("ChangeSavingsDashboard", "SavingsPotential");
            // Every selection builds a fresh child fragment instead of reusing an earlier
            // instance; reselecting the current tab does nothing.
            fragment.showChildFragment(new SavingsPotentialFragment());
        } else {
            ScreenTracker.logTabSelected("ChangeSavingsDashboard", "Saved");
            fragment.showChildFragment(new ChangeSavingsFragment());
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        TextView customView = (TextView) tab.getCustomView();
        customView.setTypeface(null, Typeface.NORMAL);
        customView.setTextColor(ColorUtils.getColor(fragment.getActivity(), R.color.text_A3A2AF));
        customView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
