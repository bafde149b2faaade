/*
 * When notified, shows the rewards explanation bottom sheet on the trade screen if the cashback
 * invite response carries a non-empty long description. The sheet gets that description, plus the
 * validity text currently displayed on the screen, as arguments.
 */
package com.talvaren.android.activity.protrade.proPortfolio;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.callback4.CountListener;
import app.cashback.CashbackInviteResponse;
import com.talvaren.android.common_for_app.FilterBottomSheet;

public final class RewardsSheetCallback implements CountListener {
    final ProCommonBuyTradeActivity tradeActivity;
    final CashbackInviteResponse orderTrackerResponse;

    public RewardsSheetCallback(ProCommonBuyTradeActivity tradeActivity, CashbackInviteResponse orderTrackerResponse) {
        this.tradeActivity = tradeActivity;
        this.orderTrackerResponse = orderTrackerResponse;
    }

    @Override
    public void onCount(int count) {
        // The count value is ignored. getData() and getRewardDetails() must be non-null, and a
        // null description text is skipped.
        if (orderTrackerResponse.getData().getReward().getDetails() != null && orderTrackerResponse.getData().getReward().getDetails().getContent() != null
                && orderTrackerResponse.getData().getReward().getDetails().getContent().getLongDescription() != null && !orderTrackerResponse.getData().getReward().getDetails().getContent().getLongDescription().isEmpty()) {

            String longDescription = orderTrackerResponse.getData().getReward().getDetails().getContent().getLongDescription();
            // Taken from the on-screen validity label at callback time, so it carries whatever
            // that label shows at that moment.
            String expiryTime = ProCommonBuyTradeActivity.getTvTimeValidity(tradeActivity).getText().toString();

            // Skipped while the sheet is already added, so repeated callbacks never add it a
            // second time.
            if (!tradeActivity.bottomSheetFragmentFour.isAdded()) {
                tradeActivity.bottomSheetFragmentFour.setCancelable(true);
                FilterBottomSheet bottomSheetFragmentFour = tradeActivity.bottomSheetFragmentFour;
                FragmentManager supportFragmentManager = tradeActivity.getSupportFragmentManager();
                // The returned bundle receives the reward description and expiry text below and is
                // then set as the sheet fragment's arguments.
                Bundle bundle = androidx.appcompat.app.l_2.showSheetAndNewArgs(tradeActivity.bottomSheetFragmentFour, bottomSheetFragmentFour,
                        supportFragmentManager, "viewType", "how_does_this_invites");
                bundle.putString("rewardsLongDescription", longDescription);
                bundle.putString("expiryTime", expiryTime);
                tradeActivity.bottomSheetFragmentFour.setArguments(bundle);
            }
        }
    }
}
