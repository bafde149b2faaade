/*
 * Routes clicks from several screens through one listener. The kind passed to the constructor
 * picks what onClick does, and target and argument are cast to the types that kind expects, so a
 * mismatched pair fails with ClassCastException on the first click. Kinds 0 and 1 open an invite
 * bottom sheet on an order-placed screen, kinds 2 to 4 hand the click to a static method of the
 * target's class, and every other kind runs a snackbar action listener and then dismisses the
 * snackbar.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;
import com.talvaren.android.activity.protrade.proPortfolio.ProCommonBuyTradeActivity;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.data_controls.protradeAdapter.PortfolioCategoryAdapter;
import com.talvaren.android.data_controls.protradeAdapter.StockTrackChildAdapter;
import com.talvaren.android.response_pojoUtility.pojoProTrade.MoreInfoModel;
import com.talvaren.android.response_pojoUtility.pojoProTrade.TradeOrder;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import app.cashback.CashbackInviteResponse;

import java.util.ArrayList;

public final class TradeClickListener implements View.OnClickListener {
   /**
    * Selects the onClick branch; values other than 0 to 4 take the snackbar branch.
    */
   public final int kind;
   public final Object target;
   public final Object argument;

   public TradeClickListener(int kind, Object target, Object argument) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      Object argument = this.argument;
      Object target = this.target;
      switch (kind) {
         case 0 -> {
            NewTradesOrderPlacedActivity activity = (NewTradesOrderPlacedActivity) target;
            CashbackInviteResponse invite = (CashbackInviteResponse) argument;
            int unused = NewTradesOrderPlacedActivity.ORDER_STATE;
            activity.getClass();
            androidx.datastore.preferences.b_2.logTradeInviteCardMoreClick("TradesOrderPlaced");
            // The sheet is only set up while it is not already added, so a second tap while it is
            // showing does nothing.
            if (!activity.bottomSheetFragmentSecond.isAdded()) {
               activity.bottomSheetFragmentSecond.setCancelable(true);
               FilterBottomSheet bottomSheet = activity.bottomSheetFragmentSecond;
               FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
               Bundle bundle = androidx.appcompat.app.l_2.showSheetAndNewArgs(activity.bottomSheetFragmentSecond, bottomSheet, supportFragmentManager, "viewType", "more_info");
               // A new list is built each time the sheet opens, so the options passed to the sheet
               // hold exactly one more-info entry instead of growing with every tap.
               activity.arrayListMoreInfo = new ArrayList<>();
               activity.arrayListMoreInfo.add(new MoreInfoModel(R.drawable.ic_more_info, activity.getString(R.string.more_info)));
               bundle.putParcelableArrayList("options", activity.arrayListMoreInfo);
               activity.bottomSheetFragmentSecond.setArguments(bundle);
               // InvitesSheetListener receives the same invite that this click listener was
               // created with.
               activity.bottomSheetFragmentSecond.setMoreInfoClickInterface(new InvitesSheetListener(activity, invite));
            }
         }
         case 1 -> {
            TradesOrderPlacedActivity activity = (TradesOrderPlacedActivity) target;
            CashbackInviteResponse invite = (CashbackInviteResponse) argument;
            boolean assertionsOff = TradesOrderPlacedActivity.$assertionsOff;
            activity.getClass();
            androidx.datastore.preferences.b_2.logTradeInviteCardMoreClick("TradesOrderPlaced");
            if (!activity.shareinvitePopupBottomSheetDialogFragment.isAdded()) {
               // The dialog is shown first and its arguments are set afterwards; both id and
               // tracker_uuid carry the invite's tracker UUID, so invite.getData() must not be
               // null.
               activity.shareinvitePopupBottomSheetDialogFragment.show(activity.getSupportFragmentManager(), "inviteDialog");
               Bundle bundle = new Bundle();
               bundle.putSerializable("data", invite);
               bundle.putString("id", invite.getData().getTrackerUuid());
               bundle.putString("tracker_uuid", invite.getData().getTrackerUuid());
               bundle.putString("type", "OpenBYO");
               activity.shareinvitePopupBottomSheetDialogFragment.setArguments(bundle);
            }
         }
         case 2 -> {
            ProCommonBuyTradeActivity.showMoreInfoSheet((ProCommonBuyTradeActivity) target, (CashbackInviteResponse) argument);
         }
         case 3 -> {
            StockTrackChildAdapter.openOrderDetails((StockTrackChildAdapter) target, (TradeOrder) argument);
         }
         case 4 -> {
            // The clicked view is passed on along with the view holder.
            PortfolioCategoryAdapter.onBuyNowClick((PortfolioCategoryAdapter) target, (PortfolioCategoryAdapter.PortfolioCategoryViewHolder) argument, view);
         }
         default -> {
            BaseTransientBottomBar bar = (Snackbar) target;
            View.OnClickListener listener = (View.OnClickListener) argument;
            int unused = Snackbar.LENGTH_SHORT;
            bar.getClass();
            // The action runs before the snackbar is dismissed, so it executes while the snackbar
            // is still on screen.
            listener.onClick(view);
            // p(1) is the protected dispatchDismiss(DISMISS_EVENT_ACTION); dismiss() is its public route.
            bar.dismiss();
         }
      }
   }
}
