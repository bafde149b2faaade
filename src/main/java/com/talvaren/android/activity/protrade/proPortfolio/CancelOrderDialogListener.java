/*
 * Receives the answer to the cancel-order confirmation: yes cancels through the activity held by
 * the originating click listener, and no only dismisses the dialog.
 */
package com.talvaren.android.activity.protrade.proPortfolio;

import android.content.DialogInterface;

import app.callback4.DialogListener;

/**
 * Handles user response to cancel-order confirmation dialog.
 */
public final class CancelOrderDialogListener implements DialogListener {

    private final CancelOrderClickListener listener;

    public CancelOrderDialogListener(CancelOrderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDialogPositive(DialogInterface dialog) {
        // The activity is reached through the click listener's package-private field rather than
        // stored here, and the cancel is delegated to the activity's static cancelOrder.
        ProCommonBuyTradeActivity.cancelOrder(listener.activity);
    }

    @Override
    public void onDialogNegative(DialogInterface dialog) {
        dialog.dismiss();
    }
}
