/*
 * Dismisses the given BankConfirmationDialog when its close view receives a debounced click
 * through DebouncedClickListener.
 */
package com.talvaren.android.activity.profile;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class CloseClickListener2 extends DebouncedClickListener {
    final BankConfirmationDialog dialog;

    public CloseClickListener2(BankConfirmationDialog dialog1) {
        dialog = dialog1;
    }

    @Override
    public void onDebouncedClick(View v) {
        dialog.dismiss();
    }
}
