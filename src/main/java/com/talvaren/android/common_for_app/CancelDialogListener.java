/*
 * Cancels whatever dialog it is attached to on any button click, ignoring the button index.
 */
package com.talvaren.android.common_for_app;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener
{
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.cancel();
    }
}
