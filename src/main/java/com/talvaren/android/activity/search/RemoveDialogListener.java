/*
 * Handles the two buttons of a remove-from-watchlist confirmation dialog. Confirming records the
 * tapped position on the owning fragment and passes a watchlist request built for that position to
 * the fragment's repository, together with the fragment itself. Cancelling only dismisses the
 * dialog.
 */
package com.talvaren.android.activity.search;

import android.content.DialogInterface;

import app.callback4.DialogListener;

// Confirms removal of a watchlist item from the dialog
public final class RemoveDialogListener
        implements DialogListener {

    final SearchCompanyBottomSheetFragment.RemoveItemHandler removeItemHandler;
    final int position;

    public RemoveDialogListener(SearchCompanyBottomSheetFragment.RemoveItemHandler removeItemHandler, int position) {
        this.removeItemHandler = removeItemHandler;
        this.position = position;
    }

    @Override
    public final void onDialogPositive(DialogInterface dialog) {
        // The position is stored before the request is built and sent, so it is already set when
        // addRemoveWatchlist runs.
        removeItemHandler.fragment.addRemovePosition = position;
        removeItemHandler.fragment.
                getRepository()
                .addRemoveWatchlist(removeItemHandler.fragment ,
                        removeItemHandler.fragment.buildWatchlistRequest(position));
    }

    @Override
    public final void onDialogNegative(DialogInterface dialog) {
        dialog.dismiss();
    }
}
