/*
 * Shows the dashboard's shared info sheet with the research-and-perspectives explanation. It
 * reuses the bottomSheetFragmentSecond instance held by the savings dashboard fragment instead of
 * building a new sheet.
 */
package com.talvaren.android.activity.change_savings.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.datastore.preferences.b_2;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class ResearchInfoClickListener extends DebouncedClickListener {
    private final SaveChangesDashboardFragment dashboardFragment;

    public ResearchInfoClickListener(SaveChangesDashboardFragment dashboardFragment) {
        this.dashboardFragment = dashboardFragment;
    }

    @Override
    public final void onDebouncedClick(View v) {
        b_2.logInfoClick("ChangeSavingsDashboard", "Research");
        try {
            // Show the research info sheet only when it is not already added
            if (!dashboardFragment.bottomSheetFragmentSecond.isAdded()) {
                // setCancelable(true) lets back or an outside tap dismiss the sheet.
                dashboardFragment.bottomSheetFragmentSecond.setCancelable(true);
                // The sheet is shown through the activity's fragment manager, not the fragment's
                // child manager. A null activity throws here, and the catch only prints the error.
                dashboardFragment.bottomSheetFragmentSecond.show(dashboardFragment.getActivity().getSupportFragmentManager(),
                        dashboardFragment.bottomSheetFragmentSecond.getTag());
                // The arguments are set right after show(). The transaction show() commits runs
                // asynchronously, so they are in place before the sheet builds its view. The
                // bundle selects the display_message view type. It supplies the header, info text,
                // okay label, icon and both text colours from resources.
                Bundle bundle = new Bundle();
                bundle.putString("viewType", "display_message");
                bundle.putString("header", dashboardFragment.getResources().getString(R.string.research_perspectives));
                bundle.putString("content", dashboardFragment.getResources().getString(R.string.research_perspectives_info));
                bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
                bundle.putInt("headerColor", R.color.adhar_text);
                bundle.putInt("contentColor", R.color.text_55555A);
                bundle.putString("button_text", dashboardFragment.getResources().getString(R.string.okay));
                dashboardFragment.bottomSheetFragmentSecond.setArguments(bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
