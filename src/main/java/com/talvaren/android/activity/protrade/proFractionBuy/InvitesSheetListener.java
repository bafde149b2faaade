/*
 * Opens the invites explanation sheet on the order-placed screen when the count callback fires,
 * ignoring the count. It passes the reward's long description and the expiry text currently shown
 * in the time-validity view as sheet arguments.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import android.os.Bundle;

import app.callback4.CountListener;
import app.cashback.CashbackInviteResponse;
import com.talvaren.android.common_for_app.FilterBottomSheet;

public final class InvitesSheetListener implements CountListener {
    final NewTradesOrderPlacedActivity activity;
    final CashbackInviteResponse omsOrderTrackerResponse;

    public InvitesSheetListener(NewTradesOrderPlacedActivity newTradesOrderPlacedActivity, CashbackInviteResponse cashbackinviteresponse) {
        this.activity = newTradesOrderPlacedActivity;
        this.omsOrderTrackerResponse = cashbackinviteresponse;
    }

    @Override
    public final void onCount(int i) {
        NewTradesOrderPlacedActivity activity2 = this.activity;
        // Both strings are read before the isAdded check. A null anywhere along
        // getData().getReward().getDetails().getContent() therefore throws even when the sheet is
        // already showing.
        String rewardsLongDescription=  this.omsOrderTrackerResponse.getData().getReward().getDetails().getContent().getLongDescription();
        String expiryTime = NewTradesOrderPlacedActivity.getTimeValidityView(this.activity).getText().toString();
        // The sheet opens only if not already added, so repeated callbacks do not add the same
        // fragment twice.
        if (!activity2.bottomSheetFragmentFour.isAdded()) {
            activity2.bottomSheetFragmentFour.setCancelable(true);
            FilterBottomSheet bottomSheetFragment4Type = activity2.bottomSheetFragmentFour;
            // The Bundle returned here gets the two strings below and is then set as the sheet's
            // arguments.
            Bundle bundle =  androidx.appcompat.app.l_2.showSheetAndNewArgs(activity2.bottomSheetFragmentFour,bottomSheetFragment4Type, activity2.getSupportFragmentManager(), "viewType", "how_does_this_invites");
            bundle.putString("rewardsLongDescription",rewardsLongDescription);
            bundle.putString("expiryTime",expiryTime);
            activity2.bottomSheetFragmentFour.setArguments(bundle);
        }
    }
}
