/*
 * Debounced click handler for the link-account action in FundingBuyingPowerDialog. When
 * isCasaBalanceNull reports true, the click only fetches the balance with the current OAuth token;
 * otherwise it logs "link account" to both analytics trackers and starts the SIM binding
 * permission check.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.view.View;

import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.rest_utility.ApplicationData;

public final class FundingLinkClickListener extends DebouncedClickListener {
    final FundingBuyingPowerDialog optionItem;

    public FundingLinkClickListener(FundingBuyingPowerDialog optionItem) {
        this.optionItem = optionItem;
    }

    @Override
    public final void onDebouncedClick(View view) {
        boolean balanceNull = FundingBuyingPowerDialog.isCasaBalanceNull(this.optionItem);
        FundingBuyingPowerDialog optionItem = this.optionItem;
        if (balanceNull) {
            optionItem.fetchCasaBalance(ApplicationData.instance.getOauthToken());
        } else {
            // Both events carry the same action, section name and status, one per analytics
            // library.
            AnalyticsTracker.sendStatusEvent(optionItem.requireActivity(), "link account", "FundingBuyingPowerBottomSheetDialogFragment", true, "");
            MixpanelEvents.trackSectionStatus(this.optionItem.requireActivity(), "link account", "FundingBuyingPowerBottomSheetDialogFragment", true);
            this.optionItem.checkSimBindingPermissions();
        }
    }
}
