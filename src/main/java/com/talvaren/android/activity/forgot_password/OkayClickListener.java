/*
 * Passes the number entered in the sheet on to the sheet's listener when the okay button gets a
 * debounced click.
 */
package com.talvaren.android.activity.forgot_password;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;

public final class OkayClickListener extends DebouncedClickListener {
    private final EmailVerifiedBottomSheet bottomSheet;

    public OkayClickListener(EmailVerifiedBottomSheet bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The click is logged first. The listener, which must be a RegisteredNumberEmail, then
        // gets the country-code text joined to the trimmed user id, so "+1" and " 5550100 " give
        // "+15550100". Only the user id is trimmed.
        MixpanelEvents.trackSectionStatus(bottomSheet.getContext(),
                "okay",
                "EmailVerifiedBottomSheetFragment",
                true);

        ((RegisteredNumberEmail) EmailVerifiedBottomSheet.getListener(bottomSheet)).requestForgotPassword(EmailVerifiedBottomSheet.getCountryCodeView(bottomSheet).getText().toString() + EmailVerifiedBottomSheet.getUserIdView(bottomSheet).getText().toString().trim());
    }
}
