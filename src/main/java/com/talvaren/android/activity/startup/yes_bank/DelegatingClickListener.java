/*
 * Click handler that dismisses the TemporaryHoldInfoDialog it was built with when the inherited
 * DebouncedClickListener calls onDebouncedClick; the clicked view itself is ignored.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class DelegatingClickListener extends DebouncedClickListener {
    final TemporaryHoldInfoDialog temporaryHoldInfoDialog;

    public DelegatingClickListener(TemporaryHoldInfoDialog temporaryHoldInfoDialog) {
        this.temporaryHoldInfoDialog = temporaryHoldInfoDialog;
    }

    @Override // com.talvaren.android.common_for_app.DebouncedClickListener
    public final void onDebouncedClick(View view) {
        this.temporaryHoldInfoDialog.dismiss();
    }
}
