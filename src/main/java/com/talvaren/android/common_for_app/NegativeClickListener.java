/*
 * Forwards a dialog's negative-button click to the DialogListener's onDialogNegative, passing the
 * dialog and ignoring which button index was reported.
 */
package com.talvaren.android.common_for_app;

import android.content.DialogInterface;

import app.callback4.DialogListener;

public final class NegativeClickListener implements DialogInterface.OnClickListener {
    public final DialogListener callback;

    public NegativeClickListener(DialogListener dialogListener) {
        this.callback = dialogListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        callback.onDialogNegative(dialogInterface);
    }
}
