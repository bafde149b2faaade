/*
 * Handles the okay action on the account-balance info bottom sheet: a debounced click first
 * records an analytics event, then closes the sheet.
 */
package com.talvaren.android.activity.profile.accounts;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;

public final class AccountBalanceInfoOkayListener extends DebouncedClickListener {

    final AccountBalanceInfoBottomSheet bottomSheet;

    public AccountBalanceInfoOkayListener(AccountBalanceInfoBottomSheet bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onDebouncedClick(View v) {
        // Tracking runs before dismissSheet, while the sheet still supplies the context passed to
        // Mixpanel.
        MixpanelEvents.trackSectionStatus(bottomSheet.getContext(), "okay", "AccountBalanceInfoBottomFragment", true);
        bottomSheet.dismissSheet();
    }

}
