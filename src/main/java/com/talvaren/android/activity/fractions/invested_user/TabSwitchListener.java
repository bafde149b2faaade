/*
 * Swaps the content of an InviteCashbackSheet when its tabs change. Position 0 shows received
 * invites and position 1 sent invites, both vertical. Each selection recolors the tabs, logs the
 * choice through b_2 and replaces containerLayout in the sheet's child fragment manager.
 * Reselecting a tab only recolors the tabs, and unselecting does nothing.
 */
package com.talvaren.android.activity.fractions.invested_user;

import androidx.datastore.preferences.b_2;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;
import com.google.android.material.tabs.TabLayout;

public final class TabSwitchListener implements TabLayout.OnTabSelectedListener {
    final InviteCashbackSheet inviteCashbackSheet;

    public TabSwitchListener(InviteCashbackSheet inviteCashbackSheet) {
        this.inviteCashbackSheet = inviteCashbackSheet;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        inviteCashbackSheet.updateTabColors(tab.getPosition());
        Fragment fragment = null;
        switch (tab.getPosition()) {
            case 0:
                b_2.logTabSelectionClick("TradeDashboard", "InviteReceived");
                fragment = new ReceivedInvitesFragment(InvestedUserDashboardFragment.VERTICAL);
                break;
            case 1:
                b_2.logTabSelectionClick("TradeDashboard", "InviteSent");
                // Uses the one-argument constructor, so onTabSwitch stays true and the
                // sent-invites fragment writes its count into InviteCashbackSheet.tvCountSend. A
                // new fragment is made on each selection, and its onCreateView requests the
                // invites again.
                fragment = new InvitesSentFragment(InvestedUserDashboardFragment.VERTICAL);
                break;
        }

        Fragment finalFragment = fragment;
        FragmentManager fragmentTransaction = inviteCashbackSheet.getChildFragmentManager();
        FragmentTransaction backStackRecord = fragmentTransaction.beginTransaction();
        backStackRecord.replace(R.id.containerLayout, finalFragment);
        // Lets the fragment manager optimize the operations within this transaction.
        backStackRecord.setReorderingAllowed(true);
        backStackRecord.commit();
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        inviteCashbackSheet.updateTabColors(tab.getPosition());
    }
}
