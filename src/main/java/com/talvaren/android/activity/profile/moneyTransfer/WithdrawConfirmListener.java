/*
 * Passes the withdrawal confirmation sheet's action on to WithdrawalFragment.checkoutWithdrawal,
 * so confirming submits the checkout for the fragment it was built with.
 */
package com.talvaren.android.activity.profile.moneyTransfer;

import app.callback4.ActionListener;

public final class WithdrawConfirmListener implements ActionListener {
    final WithdrawalFragment withdrawalFragment;

    public WithdrawConfirmListener(WithdrawalFragment fragment) {
        this.withdrawalFragment = fragment;
    }

    @Override
    public final void onAction() {
        WithdrawalFragment.checkoutWithdrawal(withdrawalFragment);
    }
}
