/*
 * Opens the dashboard's third bottom sheet as a titled options list with one entry, a Facebook
 * icon with the disconnect label. Picking that entry goes to FacebookDisconnectSheetListener,
 * which opens a confirmation sheet whose confirm action logs out. The listener keeps the dashboard
 * so those nested listeners can reach its sheets, repository and resources.
 */
package com.talvaren.android.activity.fractions.invested_user;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.l_2;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.InfoBottomSheetFragment;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.response_pojoUtility.pojoProTrade.MoreInfoModel;

import java.util.ArrayList;

public final class DisconnectFacebookClickListener implements View.OnClickListener {
    final InvestedUserDashboardFragment dashboard;
    public DisconnectFacebookClickListener(InvestedUserDashboardFragment dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onClick(View view) {
        // Returns while the sheet is attached, so repeated taps don't add the same fragment again.
        if (this.dashboard.bottomSheetFragmentThird.isAdded()) {
            return;
        }

        this.dashboard.bottomSheetFragmentThird.setCancelable(true);
        FilterBottomSheet bottomSheetFragmentThird;
        bottomSheetFragmentThird = this.dashboard.bottomSheetFragmentThird;
        FragmentManager supportFragmentManager = this.dashboard.getActivity().getSupportFragmentManager();
        Bundle bundle = l_2.showSheetAndNewArgs(this.dashboard.bottomSheetFragmentThird, bottomSheetFragmentThird,
                supportFragmentManager, "viewType", "more_info_with_title");

        // The dashboard's option list is replaced, not appended to, so each tap passes exactly one
        // option.
        this.dashboard.arrayListMoreInfo = new ArrayList<>();
        this.dashboard.arrayListMoreInfo.add(new MoreInfoModel(R.drawable.rounded_fb,
                this.dashboard.getString(R.string.disconnect_account)));
        bundle.putParcelableArrayList("options", this.dashboard.arrayListMoreInfo);
        this.dashboard.bottomSheetFragmentThird.setArguments(bundle);
        this.dashboard.bottomSheetFragmentThird.setMoreInfoClickInterface(new FacebookDisconnectSheetListener(this));
    }
}
