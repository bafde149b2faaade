/*
 * Shows the dashboard's first shared bottom sheet as a message card about buying power. On each
 * tap it stops if that sheet is already attached, makes it cancelable, gets an argument bundle
 * from the helper along with the activity's fragment manager, fills in header, content, icon,
 * button text and text colors from resources, and sets the bundle as the sheet's arguments.
 */
package com.talvaren.android.activity.fractions.invested_user;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.l_2;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.FilterBottomSheet;

public final class BuyingPowerInfoClickListener implements View.OnClickListener {
    final InvestedUserDashboardFragment dashboard;
    @Override
    public final void onClick(View view) {
        // The same sheet instance is reused across taps, and adding a fragment that is already
        // added throws, so a second tap while the sheet is open must stop here.
        if (this.dashboard.bottomSheetFragment.isAdded()) {
            return;
        }

        this.dashboard.bottomSheetFragment.setCancelable(true);
        FilterBottomSheet bottomSheetFragment;
        bottomSheetFragment = this.dashboard.bottomSheetFragment;
        FragmentManager supportFragmentManager = this.dashboard.getActivity().getSupportFragmentManager();
        Bundle bundle = l_2.showSheetAndNewArgs(this.dashboard.bottomSheetFragment, bottomSheetFragment,
                supportFragmentManager, "viewType", "display_message");
        bundle.putString("header", this.dashboard.getResources().getString(R.string.buying_power_title));
        bundle.putString("content", this.dashboard.getResources().getString(R.string.buying_power_info_2));
        bundle.putInt("icon", R.drawable.ic_loudspeaker_large);
        bundle.putString("button_text", this.dashboard.getResources().getString(R.string.okay));
        bundle.putBoolean("bottom", false);
        bundle.putInt("headerColor", R.color.text_181636);
        bundle.putInt("contentColor", R.color.text_55555A);
        this.dashboard.bottomSheetFragment.setArguments(bundle);
    }

    public BuyingPowerInfoClickListener(InvestedUserDashboardFragment dashboard) {
        this.dashboard = dashboard;
    }
}
