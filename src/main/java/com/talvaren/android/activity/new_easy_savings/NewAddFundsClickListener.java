/*
 * Routes debounced clicks on the add-funds screen by view id. The pay button calls validateAndPay
 * on NewAddFundsActivity. The external-transfer button records analytics and opens the activity's
 * transfer bottom sheet. The back arrow acts as a back press, and any other id does nothing.
 */
package com.talvaren.android.activity.new_easy_savings;

import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;

public final class NewAddFundsClickListener extends DebouncedClickListener {
    final NewAddFundsActivity activity;

    public NewAddFundsClickListener(NewAddFundsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        view.getId();
        int id = view.getId();
        if (id != R.id.btnPayNow) {
            if (id != R.id.btnTransferFundsExternally) {
                if (id == R.id.ivBack) {
                    activity.onBackPressed();
                }
            } else {
                try {
                    AnalyticsTracker.sendAmountEvent(activity, "transfer", "NewAddFundsActivity", activity.amount);
                    MixpanelEvents.trackLrsTransfer(activity, "NewAddFundsActivity", activity.amount);
                    // Show the bottom sheet only if it is not already attached
                    if (!activity.transferFundsExternallyBottomFragment.isAdded()) {
                        activity.transferFundsExternallyBottomFragment.setCancelable(true);
                        // The screen's own intent extras are handed to the sheet as its arguments,
                        // so the sheet opens with the same inputs this activity received.
                        activity.transferFundsExternallyBottomFragment.setArguments(activity.getIntent().getExtras());
                        activity.transferFundsExternallyBottomFragment.show(activity.getSupportFragmentManager(),
                                activity.transferFundsExternallyBottomFragment.getTag());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure in this branch is caught instead of crashing the click, for
                    // example a sheet that cannot be shown. It is reported as a transfer event
                    // with success false, the exception text and the amount.
                    MixpanelEvents.trackTransaction(activity, "transfer", "NewAddFundsActivity", false, "" + e, activity.amount);
                }
            }
        } else {
            activity.validateAndPay();
        }
    }
}
