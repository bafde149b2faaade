/*
 * Confirm action for the Facebook disconnect sheet that DisconnectFacebookListener sets up.
 */
package com.talvaren.android.activity.profile;

import app.callback4.ActionListener;

import com.facebook.login.LoginManager;

public final class DisconnectConfirmListener implements ActionListener {
    /**
     * Kept only to reach settingsFragment, whose user data is reloaded once logout is done.
     */
    final DisconnectFacebookListener listener;

    public DisconnectConfirmListener(DisconnectFacebookListener disconnectListener) {
        listener = disconnectListener;
    }

    /**
     * Calls LoginManager.getInstance().logOut() first, then loadUserData on the fragment that opened the sheet.
     */
    @Override
    public void onAction() {
        LoginManager.getInstance().logOut();
        SettingsPreferenceBottomFragment.loadUserData(listener.settingsFragment);
    }
}
