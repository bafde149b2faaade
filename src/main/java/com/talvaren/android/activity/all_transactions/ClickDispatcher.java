/*
 * One click listener shared across many screens. Each instance holds a target object and an action
 * code, and onClick casts the target to the type that code expects and runs that screen's handler.
 * Most codes close a sheet or activity or pass the click to a method on the target. Codes 1 and 16
 * leave the current activity for a home screen chosen by remote config. Each code must be paired
 * with a target of the matching type, or the cast fails with ClassCastException at click time.
 * Codes with no case, such as 2, 5 to 7, 12 and 17, make a click do nothing.
 */
package com.talvaren.android.activity.all_transactions;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.talvaren.android.activity.byo.SellOrderByoActivity;
import com.talvaren.android.activity.dashboard.InviteCashbackBottomSheet;
import com.talvaren.android.activity.fractions.buy_order.InviteSendActivity;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.minimodule.yes_bank.ReviewTransferDetailsActivityNew;
import com.talvaren.android.activity.profile.rewards.ReferAFriendFragment;
import com.talvaren.android.activity.protrade.ProTradeDashboardFragment2;
import com.talvaren.android.activity.protrade.activityBuyMarketOrder.ActivityMarketOrderPlaced;
import com.talvaren.android.activity.protrade.activityBuyMarketOrder.ActivitySetTimeInForce;
import com.talvaren.android.activity.protrade.proFractionBuy.NewTradesBuyActivity;
import com.talvaren.android.activity.protrade.proFractionBuy.NewTradesReviewOrderActivity;
import com.talvaren.android.activity.protrade.proFractionBuy.TradesBuyActivity;
import com.talvaren.android.activity.protrade.proFractionBuy.TradesReviewOrderActivity;
import com.talvaren.android.activity.protrade.proPortfolio.BasketDetailByoSheet;
import com.talvaren.android.activity.protrade.proPortfolio.PortfolioHoldingsFragment;
import com.talvaren.android.activity.protrade.proPortfolio.ProPortfolioFragment;
import com.talvaren.android.activity.protrade.proTradeFragment.ProTradeOverviewFragment;
import com.talvaren.android.activity.protrade.proTradeViewAll.ViewAllBottomSheet;
import com.talvaren.android.activity.refferal.ReferralLinkCopyListener;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.ConfirmationMessageCard;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.rest_utility.ApplicationData;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Fixed at construction; selects the branch that onClick runs.
     */
    public final int action;
    /**
     * Object whose screen handles the click. Its runtime type must match the cast in the case for
     * action.
     */
    public final Object target;

    public ClickDispatcher(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // Action 0 is the close button of AllTransactionsBottomSheet and only dismisses
                // it.
                AllTransactionsBottomSheet fragment = (AllTransactionsBottomSheet) target;
                int i = AllTransactionsBottomSheet.DEFAULT_FLAG;
                fragment.dismiss();
                return;
            case 1:
                // Actions 1 and 16 share the same navigation: they open a home screen and finish
                // the hosting activity.
                ProOpenTradesFragment fragment2 = (ProOpenTradesFragment) target;
                int i2 = ProOpenTradesFragment.ZERO;
                fragment2.getClass();
                androidx.datastore.preferences.b_2.logGoToDashboardClick("Trade");
                RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
                String getRemoteKey = RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED;
                remoteConfigManager.getClass();
                // With the new home dashboard flag on, FlutterSdkEntryMiniModuleActivity is opened
                // with route home_dashboard; otherwise CommonOnBoardingActivity is opened. Both
                // receive the current activity's intent under component_name and UI set to
                // ProTrade.
                boolean isNewHomeEnabled = RemoteConfigManager.isFeatureEnabled(getRemoteKey);
                if (isNewHomeEnabled) {
                    Intent intent = new Intent(fragment2.getActivity(), FlutterSdkEntryMiniModuleActivity.class);
                    intent.putExtra("route", "home_dashboard");
                    intent.putExtra("component_name", fragment2.getActivity().getIntent());
                    intent.putExtra("UI", "ProTrade");
                    // CLEAR_TOP removes activities above an existing instance of the target.
                    // Finishing the current activity afterwards keeps back from returning to it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    fragment2.startActivity(intent);
                    fragment2.requireActivity().finish();
                    return;
                } else {
                    Intent intent = new Intent(fragment2.getActivity(), CommonOnBoardingActivity.class);
                    intent.putExtra("component_name", fragment2.getActivity().getIntent());
                    intent.putExtra("UI", "ProTrade");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    fragment2.startActivity(intent);
                    fragment2.requireActivity().finish();
                    return;
                }
            case 3:
                // Action 3 dismisses InviteCashbackBottomSheet.
                InviteCashbackBottomSheet fragment3 = (InviteCashbackBottomSheet) target;
                Intent intent = InviteCashbackBottomSheet.dynamicLink;
                fragment3.dismiss();
                return;
            case 4:
                InviteSendActivity activity = (InviteSendActivity) target;
                int i4 = InviteSendActivity.HORIZONTAL;
                activity.getClass();
                // Action 4 opens ViewAllBottomSheet with the Fraction type, hosted by the
                // activity's support fragment manager under an empty tag.
                ViewAllBottomSheet viewAllBottomSheet = new ViewAllBottomSheet(activity, 1, "Fraction");
                viewAllBottomSheet.show(activity.getSupportFragmentManager(), "");
                return;
            case 8:
                ActivityMarketOrderPlaced activityMarketOrderPlaced = (ActivityMarketOrderPlaced) target;
                int i5 = ActivityMarketOrderPlaced.DEFAULT_FLAG;
                // Actions 8, 9 and 11 hand the click to a method of the target screen, so the
                // behavior lives there.
                activityMarketOrderPlaced.onViewClick();
                return;
            case 9:
                ActivitySetTimeInForce activitySetTimeInForce = (ActivitySetTimeInForce) target;
                int i6 = ActivitySetTimeInForce.DEFAULT_FLAG;
                activitySetTimeInForce.onBackPressed();
                return;
            case 10:
                NewTradesBuyActivity activity2 = (NewTradesBuyActivity) target;
                String[] strArr = NewTradesBuyActivity.tabName;
                // Actions 10 and 13 close the trade buy or review activity.
                activity2.finish();
                return;
            case 11:
                NewTradesReviewOrderActivity.toggleFeesDetails((NewTradesReviewOrderActivity) target);
                return;
            case 13:
                TradesReviewOrderActivity activity3 = (TradesReviewOrderActivity) target;
                int i7 = TradesReviewOrderActivity.R;
                activity3.finish();
                return;
            case 14:
                BasketDetailByoSheet basketDetailByoSheet = (BasketDetailByoSheet) target;
                int i8 = BasketDetailByoSheet.INITIAL_INDEX;
                // Action 14 dismisses BasketDetailByoSheet.
                basketDetailByoSheet.dismiss();
                return;
            case 15:
                ProPortfolioFragment fragment4 = (ProPortfolioFragment) target;
                // Action 15 lets ProPortfolioFragment open its filter sheet.
                ProPortfolioFragment.openFilterSheet(fragment4);
                return;
            case 16:
                PortfolioHoldingsFragment fragment5 = (PortfolioHoldingsFragment) target;
                // Action 16 repeats action 1's home navigation for PortfolioHoldingsFragment; a
                // change to one branch should be mirrored in the other.
                LayoutInflater layoutInflater = PortfolioHoldingsFragment.mInflater;
                fragment5.getClass();
                RemoteConfigManager remoteConfigManager2 = RemoteConfigManager.getInstance();
                String getRemoteKey2 = RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED;
                remoteConfigManager2.getClass();
                boolean isNewHomeEnabled2 = RemoteConfigManager.isFeatureEnabled(getRemoteKey2);
                if (isNewHomeEnabled2) {
                    Intent flutterIntent = new Intent(fragment5.getActivity(), FlutterSdkEntryMiniModuleActivity.class);
                    flutterIntent.putExtra("route", "home_dashboard");
                    flutterIntent.putExtra("component_name", fragment5.getActivity().getIntent());
                    flutterIntent.putExtra("UI", "ProTrade");
                    flutterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    fragment5.startActivity(flutterIntent);
                    fragment5.requireActivity().finish();
                    return;
                } else {
                    Intent onboardingIntent = new Intent(fragment5.getActivity(), CommonOnBoardingActivity.class);
                    onboardingIntent.putExtra("component_name", fragment5.getActivity().getIntent());
                    onboardingIntent.putExtra("UI", "ProTrade");
                    onboardingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    fragment5.startActivity(onboardingIntent);
                    fragment5.requireActivity().finish();
                    return;
                }
            case 18:
                // Action 18 passes the target to ReferralLinkCopyListener.copyReferralLink.
                ReferralLinkCopyListener.copyReferralLink((ReferralLinkCopyListener) target);
                return;
        }
    }
}
