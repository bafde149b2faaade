package com.talvaren.android.activity.new_onboarding.kyc;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * Close control of BankConfirmationDialog. Unlike the skip action, it logs nothing and does not call
 * onSkipListener.
 */
public final class KycInfoCloseClickListener extends DebouncedClickListener {
    final BankConfirmationDialog skipInfoBottomSheet;

    public KycInfoCloseClickListener(BankConfirmationDialog skipInfoBottomSheet) {
        this.skipInfoBottomSheet = skipInfoBottomSheet;
    }

    @Override
    public final void onDebouncedClick(View view) {
        this.skipInfoBottomSheet.dismiss();
    }
}
