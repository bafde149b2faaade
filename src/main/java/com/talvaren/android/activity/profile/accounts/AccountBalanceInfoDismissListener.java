/*
 * Closes the account-balance info bottom sheet on a click routed through DebouncedClickListener's
 * onDebouncedClick hook, without logging anything, unlike the okay listener.
 */
package com.talvaren.android.activity.profile.accounts;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class AccountBalanceInfoDismissListener extends DebouncedClickListener {

    final AccountBalanceInfoBottomSheet bottomSheet;

    public AccountBalanceInfoDismissListener(AccountBalanceInfoBottomSheet bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onDebouncedClick(View v) {
        bottomSheet.dismissSheet();

    }
}
