/*
 * Switches the invite section between received and sent invites. Each selection recolours both tab
 * labels, swaps both icons, logs the choice, and replaces the child fragment in
 * containerLayoutInvite with a ReceivedInvitesFragment or an InvitesSentFragment, each built with
 * the HORIZONTAL value. The two label and icon pairs and the two colours are fixed at construction
 * and shared by the selected and unselected callbacks.
 */
package com.talvaren.android.activity.protrade;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;
import com.talvaren.android.activity.fractions.invested_user.InvitesSentFragment;
import com.talvaren.android.activity.fractions.invested_user.ReceivedInvitesFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * Tab listener for invite tabs: updates tab colors and icons and
 * shows the matching invites fragment.
 */
public final class InviteTabSelectedListener implements TabLayout.OnTabSelectedListener {

    final ProTradeDashboardFragment2 fragment;
    final AppCompatTextView receivedTextView;
    final int tabSelectedColor;
    final AppCompatImageView receivedIcon;
    final AppCompatTextView sentTextView;
    final int tabNormalColor;
    final AppCompatImageView sentIcon;

    /**
     * Both colours are ints and both pairs use the same view types, so callers must keep this
     * exact order (received pair and selected colour first, then sent pair and normal colour) or
     * the styling silently swaps.
     */
    public InviteTabSelectedListener(
            ProTradeDashboardFragment2 fragment,
            AppCompatTextView receivedTextView,
            int tabSelectedColor,
            AppCompatImageView receivedIcon,
            AppCompatTextView sentTextView,
            int tabNormalColor,
            AppCompatImageView sentIcon) {
        this.fragment = fragment;
        this.receivedTextView = receivedTextView;
        this.tabSelectedColor = tabSelectedColor;
        this.receivedIcon = receivedIcon;
        this.sentTextView = sentTextView;
        this.tabNormalColor = tabNormalColor;
        this.sentIcon = sentIcon;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Styling treats position 0 as received and every other position as sent, so a third tab
        // would be styled as sent.
        if (tab.getPosition() == 0) {
            receivedTextView.setTextColor(tabSelectedColor);
            receivedIcon.setImageResource(R.drawable.ic_invites_received_selected);
            sentTextView.setTextColor(tabNormalColor);
            sentIcon.setImageResource(R.drawable.ic_invites_sent_unselected);
        } else {
            receivedTextView.setTextColor(tabNormalColor);
            receivedIcon.setImageResource(R.drawable.ic_invites_received);
            sentTextView.setTextColor(tabSelectedColor);
            sentIcon.setImageResource(R.drawable.ic_invites_sent);
        }

        Fragment ff = null;
        switch (tab.getPosition()) {
            case 0:
                // logTabSelectionClick gets "InviteReceived" for index 0 and "InviteAvailable" for index 1, always
                // with "TradeDashboard".
                androidx.datastore.preferences.b_2.logTabSelectionClick("TradeDashboard", "InviteReceived");
                ff = new ReceivedInvitesFragment(ProTradeDashboardFragment2.HORIZONTAL);
                break;
            case 1:
                androidx.datastore.preferences.b_2.logTabSelectionClick("TradeDashboard", "InviteAvailable");
                ff = new InvitesSentFragment(ProTradeDashboardFragment2.HORIZONTAL);
                break;
        }

        FragmentManager fragmentManager = fragment.getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.containerLayoutInvite, ff);
        // Allowing reordering lets the FragmentManager optimise the operations in this
        // transaction; commit() only schedules it, so the new fragment is not attached yet when
        // this method returns.
        fragmentTransaction.setReorderingAllowed(true);
        fragmentTransaction.commit();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Applies the same styling onTabSelected would apply for this position, so it highlights
        // the tab being left; the visible result comes from whichever of the two callbacks runs
        // last.
        if (tab.getPosition() == 0) {
            receivedTextView.setTextColor(tabSelectedColor);
            receivedIcon.setImageResource(R.drawable.ic_invites_received_selected);
            sentTextView.setTextColor(tabNormalColor);
            sentIcon.setImageResource(R.drawable.ic_invites_sent_unselected);
        } else {
            receivedTextView.setTextColor(tabNormalColor);
            receivedIcon.setImageResource(R.drawable.ic_invites_received);
            sentTextView.setTextColor(tabSelectedColor);
            sentIcon.setImageResource(R.drawable.ic_invites_sent);
        }
    }

    /**
     * Reselecting the current tab changes no styling and does not rebuild the invite fragment.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
