/*
 * Handles a two-button dialog for the stock details sheet. Confirming starts a new stock details
 * fetch on the sheet, and declining only dismisses the dialog.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import android.content.DialogInterface;

import app.callback4.DialogListener;

public final class ConfirmDialogListener implements DialogListener {
        final StockDetailsBottomSheet fragment;

        public ConfirmDialogListener(StockDetailsBottomSheet fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onDialogPositive(DialogInterface dialog) {
            fragment.fetchStockDetails();
        }

        @Override
        public void onDialogNegative(DialogInterface dialog) {
            dialog.dismiss();

        }
    }
