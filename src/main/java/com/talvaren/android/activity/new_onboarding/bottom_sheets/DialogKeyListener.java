/*
 * Forwards every key event on a dialog to DeclarationsBottomSheet.handleBackKey, together with the
 * sheet it was built for, and returns that result; under the OnKeyListener contract, true consumes
 * the event.
 */
package com.talvaren.android.activity.new_onboarding.bottom_sheets;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final DeclarationsBottomSheet host;

    public DialogKeyListener(DeclarationsBottomSheet host) {
        this.host = host;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return DeclarationsBottomSheet.handleBackKey(this.host, i, keyEvent);
    }
}
