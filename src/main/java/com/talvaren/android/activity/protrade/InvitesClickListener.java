/*
 * Plain, non-debounced click handler that reports the click through logViewAllClick and then opens
 * an InviteCashbackSheet for the tab currently selected in the fragment's invite tab layout.
 */
package com.talvaren.android.activity.protrade;

import android.view.View;

import com.talvaren.android.activity.fractions.invested_user.InviteCashbackSheet;

public final class InvitesClickListener implements View.OnClickListener {
    final ProTradeDashboardFragment2 fragment;

    public InvitesClickListener(ProTradeDashboardFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        androidx.datastore.preferences.b_2.logViewAllClick("TradeDashboard", "Invites");
        InviteCashbackSheet inviteCashbackSheet = new InviteCashbackSheet(ProTradeDashboardFragment2.getTabLayoutViewAllInvite(this.fragment).getSelectedTabPosition(), this.fragment.getContext());
        // requireActivity throws IllegalStateException if the fragment is detached, unlike the
        // getActivity checks in the debounced listeners.
        inviteCashbackSheet.show(this.fragment.requireActivity().getSupportFragmentManager(), "");
    }
}
