/*
 * Confirmation dialog callbacks for the cash transactions details screen. The positive button has
 * the activity cancel the order and then dismisses the dialog, while the negative button only
 * dismisses it.
 */
package com.talvaren.android.activity.all_transactions;

import android.content.DialogInterface;

import app.callback4.DialogListener;

public final class CashTransactionsDialogListener implements DialogListener {
    final CashTransactionsDetailsActivity activity;

    public CashTransactionsDialogListener(CashTransactionsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogPositive(DialogInterface dialog) {
        CashTransactionsDetailsActivity.cancelOrder(activity);
        dialog.dismiss();
    }

    @Override
    public void onDialogNegative(DialogInterface dialog) {
        dialog.dismiss();
    }
}
