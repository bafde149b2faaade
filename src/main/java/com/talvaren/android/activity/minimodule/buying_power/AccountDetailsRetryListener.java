/*
 * Restarts the account load on the account-details screen. It logs a retry analytics event, hides
 * the retry card and header views, shows the loading shimmer, and then asks the activity to
 * request the accounts again. The activity's callbacks later restore these same views, so any view
 * added or removed here must also change there.
 */
package com.talvaren.android.activity.minimodule.buying_power;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;

public final class AccountDetailsRetryListener extends DebouncedClickListener {

    private final BuyingPowerAccountDetailsActivity activity;

    public AccountDetailsRetryListener(BuyingPowerAccountDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        try {
            MixpanelEvents.trackSectionStatus(activity,"retry","BuyingPowerAccountDetailsActivity",true);
            BuyingPowerAccountDetailsActivity.getBinding(activity).cvRetry.setVisibility(View.GONE);
            BuyingPowerAccountDetailsActivity.getBinding(activity).shimmerAccountDetails.shimmerMain.setVisibility(View.VISIBLE);
            BuyingPowerAccountDetailsActivity.getBinding(activity).imgCorner.setVisibility(View.GONE);
            BuyingPowerAccountDetailsActivity.getBinding(activity).txvLabelAccountDetails.setVisibility(View.GONE);
            BuyingPowerAccountDetailsActivity.getBinding(activity).txvLabelYesBank.setVisibility(View.GONE);
            BuyingPowerAccountDetailsActivity.getBinding(activity).imgYesBank.setVisibility(View.GONE);
            // Runs last so the loading state is already on screen when the request goes out.
            activity.loadAccounts();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
