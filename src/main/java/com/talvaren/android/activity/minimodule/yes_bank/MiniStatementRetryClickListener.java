/*
 * Retries loading the mini statement on the transaction history screen. It logs the retry, hides
 * the retry row and reloads the statement with the current OAuth token from the shared application
 * data.
 */
package com.talvaren.android.activity.minimodule.yes_bank;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.rest_utility.ApplicationData;

import unnamed.BundleUtil;

public final class MiniStatementRetryClickListener extends DebouncedClickListener {
    final YesBankTransactionHistoryActivity activity;
    public MiniStatementRetryClickListener(YesBankTransactionHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        try {
            MixpanelEvents.trackSectionStatus(activity, "retry", YesBankTransactionHistoryActivity.class.getSimpleName(), true);
            androidx.datastore.preferences.b_2.logReloadClick("ProfileMenu", "Mini Statement");

            // The retry row is hidden before the reload is requested, so it cannot be tapped again
            // while the request starts.
            activity.binding.llRetryMiniStatement.setVisibility(View.GONE);
            activity.loadMiniStatement(ApplicationData.instance.getOauthToken());
        } catch (Exception e) {
            e.printStackTrace();
            // A failure in any retry step is reported as an error event with the exception
            // message, not only printed.
            MixpanelEvents.trackError(activity, "retry", YesBankTransactionHistoryActivity.class.getSimpleName(), false, BundleUtil.errorMessage(e, ""));
        }
    }
}
