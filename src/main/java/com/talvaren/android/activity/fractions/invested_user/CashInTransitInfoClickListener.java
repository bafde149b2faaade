/*
 * Shows the dashboard's second shared bottom sheet as a message card explaining cash in transit.
 * Each tap returns early if that sheet is already attached; otherwise it makes the sheet
 * cancelable, gets an argument bundle from the helper with the activity's fragment manager, fills
 * header, content, icon, button text and text colors from resources, and sets the bundle as the
 * sheet's arguments.
 */
package com.talvaren.android.activity.fractions.invested_user;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.l_2;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.FilterBottomSheet;

public final class CashInTransitInfoClickListener implements View.OnClickListener {
    final InvestedUserDashboardFragment dashboard;
    @Override
    public final void onClick(View view) {
        // This sheet instance is shared across taps and can't be added twice, so an open sheet
        // ends the click here.
        if (this.dashboard.bottomSheetFragmentSecond.isAdded()) {
            return;
        }

        this.dashboard.bottomSheetFragmentSecond.setCancelable(true);
        FilterBottomSheet bottomSheetFragmentSecond = this.dashboard.bottomSheetFragmentSecond;
        FragmentManager supportFragmentManager = this.dashboard.getActivity().getSupportFragmentManager();
        Bundle bundle = l_2.showSheetAndNewArgs(this.dashboard.bottomSheetFragmentSecond, bottomSheetFragmentSecond,
                supportFragmentManager, "viewType", "display_message");
        bundle.putString("header", this.dashboard.getResources().getString(R.string.cash_in_transit));
        bundle.putString("content", this.dashboard.getResources().getString(R.string.cash_in_transit_info_content_new_2));
        bundle.putInt("icon", R.drawable.ic_loudspeaker_large);
        bundle.putString("button_text", this.dashboard.getResources().getString(R.string.okay));
        bundle.putBoolean("bottom", false);
        bundle.putInt("headerColor", R.color.text_181636);
        bundle.putInt("contentColor", R.color.text_55555A);
        this.dashboard.bottomSheetFragmentSecond.setArguments(bundle);
    }

    public CashInTransitInfoClickListener(InvestedUserDashboardFragment dashboard) {
        this.dashboard = dashboard;
    }
}
