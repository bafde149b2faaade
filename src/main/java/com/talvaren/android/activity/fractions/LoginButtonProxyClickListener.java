/*
 * Forwards a click to the fragment's loginButton through performClick, so that button's own click
 * handling runs as if it were tapped.
 */
package com.talvaren.android.activity.fractions;

import android.view.View;

public final class LoginButtonProxyClickListener implements View.OnClickListener {
    final FractionDashboardFragment fragment;

    public LoginButtonProxyClickListener(FractionDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loginButton.performClick();
    }
}
