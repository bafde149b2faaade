/*
 * Runs when an entry is chosen in the Facebook options sheet and opens the dashboard's remove
 * sheet as a confirmation. It stops if that sheet is already attached, builds the arguments
 * through the helper, sets a fixed question and the OK label, and wires
 * FacebookDisconnectConfirmListener as the confirm handler.
 */
package com.talvaren.android.activity.fractions.invested_user;

import android.os.Bundle;

import androidx.appcompat.app.l_2;
import androidx.fragment.app.FragmentManager;

import app.callback4.CountListener;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.InfoBottomSheetFragment;
import com.talvaren.android.common_for_app.FilterBottomSheet;

public final class FacebookDisconnectSheetListener implements CountListener {
    final DisconnectFacebookClickListener clickListener;
    public FacebookDisconnectSheetListener(DisconnectFacebookClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onCount(int count) {
        if (this.clickListener.dashboard.bottomSheetFragmentRemove.isAdded()) {
            return;
        }

        this.clickListener.dashboard.bottomSheetFragmentRemove.setCancelable(true);
        FilterBottomSheet bottomSheetFragmentRemove = this.clickListener.dashboard.bottomSheetFragmentRemove;
        // Unlike the info sheets, this one is hosted by the dashboard's child fragment manager,
        // not the activity's.
        FragmentManager fragmentManager = this.clickListener.dashboard.getChildFragmentManager();
        Bundle bundle = l_2.showSheetAndNewArgs(this.clickListener.dashboard.bottomSheetFragmentRemove,
                bottomSheetFragmentRemove, fragmentManager, "viewType", "option_confirmation");

        bundle.putString("content", "Are you sure you want to disconnect Facebook ?");
        String buttonText = this.clickListener.dashboard.getResources().getString(R.string.ok);

        bundle.putString("button_text", buttonText);
        this.clickListener.dashboard
                .bottomSheetFragmentRemove.setConfirmationClickInterface(new FacebookDisconnectConfirmListener(this));
        this.clickListener.dashboard.bottomSheetFragmentRemove.setArguments(bundle);
    }
}
