/*
 * Handles selections in the login tab layout. Position 0 calls logTabSelectionClick with "Login"
 * and "Phone", and position 1 calls it with "Login" and "Mail". Any other position, and every
 * unselect or reselect event, does nothing.
 */
package com.talvaren.android.activity.login;

import com.google.android.material.tabs.TabLayout;

public final class LoginTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final Login login;

    public LoginTabSelectedListener(Login login) {
        this.login = login;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        if (tab.getPosition() == 0) {
            androidx.datastore.preferences.b_2.logTabSelectionClick("Login", "Phone");
        }
        if (tab.getPosition() == 1) {
            androidx.datastore.preferences.b_2.logTabSelectionClick("Login", "Mail");
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
