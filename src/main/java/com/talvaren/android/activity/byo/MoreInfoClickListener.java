/*
 * Sets up the order details activity's shared FilterBottomSheet for the "more info" view, and only
 * when that fragment is not yet added. The listener passes the sheet, the activity's fragment
 * manager and the "viewType"/"more_info" pair to l_2.showSheetAndNewArgs. The bundle that call
 * returns gets the option list under "options" and becomes the sheet's arguments. Finally an
 * InviteInfoListener built from the same activity and callback is set as the sheet's count
 * listener.
 */
package com.talvaren.android.activity.byo;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.l_2;

import app.cashback.CashbackInviteResponse;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.response_pojoUtility.pojoProTrade.MoreInfoModel;

import java.util.ArrayList;

/** Opens the "more info" bottom sheet of the order details screen, unless it is already shown. */
public final class MoreInfoClickListener implements View.OnClickListener {
  public final ViewByoOrderDetailsActivity activity;
  /**
   * Not used in the click itself; it is only handed on to the InviteInfoListener attached to the
   * sheet.
   */
  public final CashbackInviteResponse callback;

  public MoreInfoClickListener(
      ViewByoOrderDetailsActivity activity,
      CashbackInviteResponse callback
  ) {
    this.activity = activity;
    this.callback = callback;
  }

  @Override
  public final void onClick(final View view) {
    ViewByoOrderDetailsActivity clickedActivity = this.activity;
    // The isAdded check means a repeat click while the sheet is attached changes nothing, so its
    // arguments and listener are left as they are.
    if (!clickedActivity.bottomSheetFragmentSecond.isAdded()) {
      clickedActivity.bottomSheetFragmentSecond.setCancelable(true);
      final FilterBottomSheet bottomSheetFragment = clickedActivity.bottomSheetFragmentSecond;
      Bundle bundle = l_2.showSheetAndNewArgs(clickedActivity.bottomSheetFragmentSecond,
          bottomSheetFragment, clickedActivity.getSupportFragmentManager(), "viewType", "more_info");
      // The activity's list is replaced rather than appended to, so every setup supplies exactly
      // one more-info option.
      clickedActivity.arrayListMoreInfo = new ArrayList<>();
      clickedActivity.arrayListMoreInfo.add(new MoreInfoModel(R.drawable.ic_more_info, clickedActivity.getString(R.string.more_info)));
      bundle.putParcelableArrayList("options", clickedActivity.arrayListMoreInfo);
      clickedActivity.bottomSheetFragmentSecond.setArguments(bundle);
      clickedActivity.bottomSheetFragmentSecond.setCountListener(new InviteInfoListener(clickedActivity, this.callback));
    }
  }
}
