package com.talvaren.android.activity.startup.yes_bank;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * Close-button handler for WhatIsInstantFundingBottomSheet, set in its onCreateView.
 */
public final class ReserveCloseClickListener extends DebouncedClickListener {

    private final WhatIsInstantFundingBottomSheet sheet;

    public ReserveCloseClickListener(final WhatIsInstantFundingBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onDebouncedClick(final View v) {
        this.sheet.dismiss();
    }
}
