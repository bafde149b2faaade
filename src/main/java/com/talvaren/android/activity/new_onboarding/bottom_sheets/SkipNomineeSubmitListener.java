/*
 * Confirms a skip from SkipNomineeBottomSheet's submit button: it reads the sheet's listener,
 * calls onSkipConfirmed and only then dismisses.
 */
package com.talvaren.android.activity.new_onboarding.bottom_sheets;

import android.view.View;

import com.talvaren.android.activity.new_onboarding.setup_account.SkipConfirmCallback;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class SkipNomineeSubmitListener extends DebouncedClickListener {

    final SkipNomineeBottomSheet bottomSheet;

    public SkipNomineeSubmitListener(SkipNomineeBottomSheet instance) {
        this.bottomSheet = instance;
    }

    @Override
    public void onDebouncedClick(View view) {
        try {
            // A null listener or a throwing callback skips the dismiss; the exception is only
            // printed, so the sheet stays open.
            SkipConfirmCallback onSkipNomineeListener =  ((SkipConfirmCallback) SkipNomineeBottomSheet.getOnSkipNomineeListener(bottomSheet));
            onSkipNomineeListener.onSkipConfirmed();
            bottomSheet.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
