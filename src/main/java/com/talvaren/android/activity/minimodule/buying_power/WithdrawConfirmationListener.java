/*
 * Adapts the withdraw screen to the ActionListener callback type. onAction forwards directly to
 * WithdrawActivity.submitCheckout for the held activity and adds no checks.
 */
package com.talvaren.android.activity.minimodule.buying_power;

import app.callback4.ActionListener;

public final class WithdrawConfirmationListener implements ActionListener {
    final WithdrawActivity activity;

    public WithdrawConfirmationListener(WithdrawActivity withdrawActivity) {
        this.activity = withdrawActivity;
    }

    @Override
    public final void onAction() {
        WithdrawActivity.submitCheckout(this.activity);
    }
}
