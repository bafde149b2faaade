/*
 * Opens the activity's invite-explanation bottom sheet whenever onCount fires, and ignores the
 * count itself. It passes the sheet two strings: the reward's long description from the held
 * invite response, and the expiry text the activity's validity view is currently showing.
 */
package com.talvaren.android.activity.byo;

import android.os.Bundle;

import app.callback4.CountListener;
import app.cashback.CashbackInviteResponse;

public final class InviteInfoListener
  implements CountListener
{
  final ViewByoOrderDetailsActivity owner;
  final CashbackInviteResponse response;
  
  public InviteInfoListener(ViewByoOrderDetailsActivity activity, CashbackInviteResponse inviteResponse)
  {
    this.owner = activity;
    this.response = inviteResponse;
  }
  
  @Override
  public void onCount(int count)
  {
    ViewByoOrderDetailsActivity activity = this.owner;
    // These two reads are outside the try, so a null anywhere in either chain propagates out of
    // onCount.
    String rewardsLongDescription = this.response.getData().getPromotion().getPromotionObject().getRewardTextTemplate().getLongDescription();
    String expiryTime = ViewByoOrderDetailsActivity.getTvTimeValidity(this.owner).getText().toString();
    try
    {
      // The activity reuses one sheet instance, so this check stops repeated callbacks from
      // showing it twice.
      if (!activity.bottomSheetFragmentFour.isAdded())
      {
        activity.bottomSheetFragmentFour.setCancelable(true);
        activity.bottomSheetFragmentFour.show(activity.getSupportFragmentManager(), activity.bottomSheetFragmentFour.getTag());
        Bundle bundle = new Bundle();
        bundle.putString("viewType", "how_does_this_invites");
        bundle.putString("rewardsLongDescription", rewardsLongDescription);
        bundle.putString("expiryTime", expiryTime);
        activity.bottomSheetFragmentFour.setArguments(bundle);
        return;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
