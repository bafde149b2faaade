/*
 * Opens the adapter's shared FilterBottomSheet with the more_info view type when clicked, logging
 * the click first. If that sheet is already added, only the log call runs. Otherwise the sheet's
 * arguments gain the option list built by the adapter. The sheet also gets a MoreOptionsCallback
 * bound to this listener, and that callback carries the holder's data to the invites fragment.
 */
package com.talvaren.android.data_controls.fraction_adapter;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.l_2;
import androidx.datastore.preferences.b_2;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.common_for_app.InfoBottomSheetFragment;
import com.talvaren.android.common_for_app.FilterBottomSheet;

public final class MoreOptionsClickListener implements View.OnClickListener {
    final InvitesSentAdapter adapter;
    final InvitesSentAdapter.InvitesSentViewHolder holder;

    public MoreOptionsClickListener(InvitesSentAdapter adapter, InvitesSentAdapter.InvitesSentViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        b_2.logTradeInviteCardMoreClick("TradesDashboard");
        if (adapter.bottomSheetFragment.isAdded() == true ) {

        } else {
            adapter.bottomSheetFragment.setCancelable(true);
            FilterBottomSheet bottomSheetFragment = adapter.bottomSheetFragment;
            FragmentManager supportFragmentManager = ((AppCompatActivity) adapter.getContext(adapter)).getSupportFragmentManager();
            Bundle bundle = l_2.showSheetAndNewArgs(adapter.bottomSheetFragment, bottomSheetFragment, supportFragmentManager, "viewType", "more_info");
            // The option list is built again from the adapter on every opening.
            bundle.putParcelableArrayList("options", adapter.buildMoreInfo(adapter));
            adapter.bottomSheetFragment.setArguments(bundle);
            // The callback is set after the arguments. It reads the holder's position only when it
            // fires, not at this point.
            adapter.bottomSheetFragment.setMoreInfoClickInterface(new MoreOptionsCallback(this));
        }
    }
}
