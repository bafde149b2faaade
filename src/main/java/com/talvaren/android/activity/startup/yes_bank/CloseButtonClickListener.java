/*
 * Debounced close handler for the standard-charges info sheet: a tap dismisses the sheet passed at
 * construction, and no other state is read or kept.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class CloseButtonClickListener extends DebouncedClickListener {

    private final StandardChargesInfoSheet sheet;

    public CloseButtonClickListener(final StandardChargesInfoSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onDebouncedClick(final View v) {
        this.sheet.dismiss();
    }
}
