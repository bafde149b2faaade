package com.talvaren.android.activity.new_onboarding.kyc;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * Close control of SkipInfoBottomSheet. Unlike the skip action, it logs nothing and does not call
 * onSkipListener.
 */
public final class KycInfoCloseClickListener extends DebouncedClickListener {
    final SkipInfoBottomSheet skipInfoBottomSheet;

    public KycInfoCloseClickListener(SkipInfoBottomSheet skipInfoBottomSheet) {
        this.skipInfoBottomSheet = skipInfoBottomSheet;
    }

    @Override
    public final void onDebouncedClick(View view) {
        this.skipInfoBottomSheet.E2();
    }
}
