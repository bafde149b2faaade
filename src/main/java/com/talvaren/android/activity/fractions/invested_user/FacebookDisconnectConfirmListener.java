/*
 * Confirm action of the Facebook disconnect sheet: logs the user out of the Facebook SDK session,
 * then asks the dashboard's repository for Facebook channels with the dashboard as the callback.
 */
package com.talvaren.android.activity.fractions.invested_user;

import com.facebook.login.LoginManager;

import app.callback4.ActionListener;

public final class FacebookDisconnectConfirmListener implements ActionListener {
    final FacebookDisconnectSheetListener sheetListener;
    public FacebookDisconnectConfirmListener(FacebookDisconnectSheetListener sheetListener) {
        this.sheetListener = sheetListener;
    }

    @Override
    public final void onAction() {
        LoginManager.getInstance().logOut();
        InvestedUserDashboardFragment dashboard = this.sheetListener.clickListener.dashboard;
        dashboard.repository.getFacebookChannels(dashboard);
    }
}
