/*
 * Opens the shared more-info bottom sheet for a received-invite row. When an option in the sheet
 * is chosen, it asks the fragment to show the card's rewards description along with the row's
 * current time-validity text. A tap logs an event, returns early if the sheet is already added,
 * and otherwise sets the sheet's arguments and option callback. The callback finds its card
 * through the holder's adapter position at selection time, not the position at bind time.
 */
package com.talvaren.android.data_controls.fraction_adapter;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.l_2;
import androidx.fragment.app.FragmentManager;

import app.callback4.CountListener;

public final class MoreInfoClickListener implements View.OnClickListener {

    final InvitesReceivedAdapter adapter;
    final InvitesReceivedAdapter.InviteViewHolder holder;

    public MoreInfoClickListener(InvitesReceivedAdapter adapter, InvitesReceivedAdapter.InviteViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        androidx.datastore.preferences.b_2.logTradeInviteCardMoreClick("TradesDashboard");
        // Showing a fragment instance that is already added makes FragmentManager throw
        // IllegalStateException, so a second tap while the sheet is up does nothing.
        if (adapter.bottomSheetFragment.isAdded()) {
            return;
        }
        adapter.bottomSheetFragment.setCancelable(true);
        // The adapter stores a FragmentActivity, and this cast throws ClassCastException unless it
        // is an AppCompatActivity.
        FragmentManager fragmentManager = ((AppCompatActivity) InvitesReceivedAdapter.getContext(adapter)).getSupportFragmentManager();
        // The returned Bundle receives the options list below and then becomes the sheet's
        // arguments.
        Bundle args = l_2.showSheetAndNewArgs(adapter.bottomSheetFragment, adapter.bottomSheetFragment, fragmentManager, "viewType", "more_info");
        args.putParcelableArrayList("options", InvitesReceivedAdapter.buildMoreInfoOptions(adapter));
        adapter.bottomSheetFragment.setArguments(args);
        // Each tap installs a new option listener, replacing the one from any earlier tap.
        adapter.bottomSheetFragment.setMoreInfoClickInterface(new MoreInfoClickListener.MoreInfoOptionListener(MoreInfoClickListener.this));
    }

    public final class MoreInfoOptionListener implements CountListener {
        final MoreInfoClickListener clickListener;

        public MoreInfoOptionListener(MoreInfoClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public final void onCount(int pos) {
            clickListener.holder.tvTimeValidity.getText().toString();
            // pos is not read, so the only option, more info, always leads here. If the holder is
            // no longer bound, getAdapterPosition returns -1 and get throws.
            clickListener.adapter.invitesReceivedFragment.showRewardsInfoSheet(clickListener.adapter.arrayListReceived.get(clickListener.holder.getAdapterPosition()).getRewardsLongDescription(),clickListener.holder.tvTimeValidity.getText().toString());
        }
    }
}
