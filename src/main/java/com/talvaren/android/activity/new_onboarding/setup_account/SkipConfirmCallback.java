package com.talvaren.android.activity.new_onboarding.setup_account;

import com.talvaren.android.activity.new_onboarding.bottom_sheets.SkipNomineeBottomSheet;

/**
 * Listener of SkipNomineeBottomSheet: told when the user confirms skipping the nominee step.
 * SkipNomineeSubmitListener calls it, then closes the sheet.
 */
public interface SkipConfirmCallback extends SkipNomineeBottomSheet.SkipNomineeListener {
    void onSkipConfirmed();
}
