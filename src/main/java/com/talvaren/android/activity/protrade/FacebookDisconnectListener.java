package com.talvaren.android.activity.protrade;

import app.callback4.ActionListener;
import com.facebook.login.LoginManager;

/**
 * FacebookDisconnectListener - Handles Facebook disconnection confirmation.
 *
 * Features:
 * - Calls Facebook SDK logOut()
 * - Notifies the repository with the fragment
 */
public final class FacebookDisconnectListener implements ActionListener {

    /**
     * Reference to parent MoreInfoOptionsListener for access.
     */
    final com.talvaren.android.activity.protrade.MoreInfoOptionsListener optionsListener;

    /**
     * Constructor.
     *
     * @param optionsListener Parent options listener reference
     */
    public FacebookDisconnectListener(com.talvaren.android.activity.protrade.MoreInfoOptionsListener optionsListener) {
        // The chain optionsListener.clickListener.fragment is the only route this class has to the
        // fragment.
        this.optionsListener = optionsListener;
    }

    /**
     * Handle Facebook disconnect confirmation.
     * Called when user confirms they want to disconnect Facebook.
     *
     * Actions:
     * 1. Log out of the Facebook SDK
     * 2. Notify the repository with the fragment
     */
    @Override
    public void onAction() {
        // Call Facebook SDK logout
        LoginManager.getInstance().logOut();

        // The fragment is reached through MoreInfoOptionsListener and then MoreInfoClickListener2,
        // so both links must hold it when this callback fires.
        com.talvaren.android.activity.protrade.ProTradeDashboardFragment2 fragment = optionsListener.clickListener.fragment;
        // The SDK logOut above has already run by this point. Nothing here undoes it if
        // disconnectFacebook does not complete.
        fragment.repository.getFacebookChannels(fragment);
    }
}
