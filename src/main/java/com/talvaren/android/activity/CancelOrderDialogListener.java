/*
 * Handles the buttons of the cancel-order confirmation dialog. Positive cancels the order of the
 * activity held by the click listener, and negative dismisses the dialog.
 */
package com.talvaren.android.activity;

import android.content.DialogInterface;

import app.callback4.DialogListener;

public final class CancelOrderDialogListener implements DialogListener {
    final OrderDetailsClickListener orderDetailsClickListener;

    public CancelOrderDialogListener(OrderDetailsClickListener clickListener) {
        this.orderDetailsClickListener = clickListener;
    }

    @Override
    public final void onDialogPositive(DialogInterface dialog) {
        OrderDetailsActivity.cancelOrder(orderDetailsClickListener.orderDetailsActivity);
    }

    @Override
    public final void onDialogNegative(DialogInterface dialog) {
        dialog.dismiss();
    }
}
