/*
 * Final step of the disconnect flow: logs out through the Facebook LoginManager, then refreshes
 * the dashboard fragment, reached through the option listener and its click listener.
 */
package com.talvaren.android.activity.fractions;

import app.callback4.ActionListener;

/**
 * Listener for confirming the disconnect action in the bottom sheet.
 */
public final class DisconnectConfirmListener implements ActionListener {
    final DisconnectOptionListener optionListener;

    public DisconnectConfirmListener(DisconnectOptionListener optionListener) {
        this.optionListener = optionListener;
    }

    @Override
    public void onAction() {
        com.facebook.login.LoginManager.getInstance().logOut();
        FractionDashboardFragment.refreshOtherPicks(optionListener.listener.fragment);
    }
}
