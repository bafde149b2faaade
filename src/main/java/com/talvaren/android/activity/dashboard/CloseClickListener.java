/*
 * Dismisses the activate-and-link sheet when its close icon is clicked, with the click delivered
 * through DebouncedClickListener's onDebouncedClick hook.
 */
package com.talvaren.android.activity.dashboard;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class CloseClickListener extends DebouncedClickListener {
    final ActivateAndLinkCashBottomSheet sheet;

    public CloseClickListener(ActivateAndLinkCashBottomSheet activateAndLinkCashBottomSheet) {
        this.sheet = activateAndLinkCashBottomSheet;
    }

    @Override
    public void onDebouncedClick(View v) {
        sheet.dismiss();
    }

}
