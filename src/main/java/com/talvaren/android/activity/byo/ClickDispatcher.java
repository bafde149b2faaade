/*
 * Turns one View click into one of several screen actions, picked by an integer mode set at
 * construction. The target object is cast to the type that mode expects. Depending on the mode, a
 * static helper of that type is called with it, or it is dismissed, finished or sent back. Modes
 * without their own case, such as 4, 8, 10 and 11, all reach the default branch, so each mode must
 * be paired with a target of the matching type.
 */
package com.talvaren.android.activity.byo;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.talvaren.android.activity.fractions.FractionDashboardFragment;
import com.talvaren.android.activity.fractions.sell_order.SellOrderActivity;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.protrade.ProTradeDashboardFragment2;
import com.talvaren.android.activity.protrade.activityBuyMarketOrder.ActivityBuyMarketOrder;
import com.talvaren.android.activity.protrade.activityBuyMarketOrder.BuyInRupeesInfoBottomSheet;
import com.talvaren.android.activity.protrade.proFractionBuy.NewTradesMarketOrderTypeFragment;
import com.talvaren.android.activity.protrade.proFractionBuy.NewTradesReviewOrderActivity;
import com.talvaren.android.activity.protrade.proFractionBuy.TradesBuyActivity;
import com.talvaren.android.activity.protrade.proFractionBuy.TradesReviewOrderActivity;
import com.talvaren.android.activity.protrade.proPortfolio.PortfolioHoldingsFragment;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsBottomSheet;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.data_controls.byo.DashboardPicksAdapter;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; it is final, so one listener always performs the same action.
     */
    public final int mode;
    /**
     * The object the chosen action runs on. It is cast only when clicked, so a wrong type surfaces
     * as a ClassCastException at that moment, not at construction.
     */
    public final Object target;

    public ClickDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Values 1 to 3, 5 to 7, 9, 12 and 13 have their own cases. Every other int, negatives
        // included, falls to the default tracking call on a view holder.
        switch (mode) {
            case 1: ((ViewByoOrderDetailsActivity) target).onBackPressed(); break;
            case 2: FractionDashboardFragment.openViewAll((FractionDashboardFragment) target); break;
            case 3: SellOrderActivity.fetchCompanyDetails((SellOrderActivity) target); break;
            case 5: ProTradeDashboardFragment2.showBuyingPowerDetails((ProTradeDashboardFragment2) target); break;
            case 6: ActivityBuyMarketOrder.onViewClicked((ActivityBuyMarketOrder) target); break;
            case 7: ((BuyInRupeesInfoBottomSheet) target).dismiss(); break;
            case 9: ((NewTradesReviewOrderActivity) target).finish(); break;
            case 12: {
                // Opens the home dashboard, using the Flutter module when the remote flag enables it
                Fragment fragment = (PortfolioHoldingsFragment) target;
                RemoteConfigManager.getInstance();
                // Both branches pass the current activity's intent as "component_name" and set
                // "UI" to "Fraction". Only the flag-on branch also adds the route "home_dashboard"
                // and opens the Flutter entry activity instead of the onboarding one.
                if (RemoteConfigManager.isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                    Intent intent = new Intent(fragment.getActivity(), FlutterSdkEntryMiniModuleActivity.class);
                    intent.putExtra("route", "home_dashboard");
                    intent.putExtra("component_name", fragment.getActivity().getIntent());
                    intent.putExtra("UI", "Fraction");
                    // NEW_TASK with CLEAR_TOP starts the activity in a task and clears any
                    // activities above an existing instance of it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    fragment.startActivity(intent);
                    // Finishing the hosting activity after startActivity removes the holdings
                    // screen, so going back from the dashboard does not return to it.
                    fragment.requireActivity().finish();
                } else {
                    Intent intent = new Intent(fragment.getActivity(), CommonOnBoardingActivity.class);
                    intent.putExtra("component_name", fragment.getActivity().getIntent());
                    intent.putExtra("UI", "Fraction");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    fragment.startActivity(intent);
                    fragment.requireActivity().finish();
                }
                break;
            }
            case 13: ((StockDetailsBottomSheet) target).dismiss(); break;
            default: DashboardPicksAdapter.DashboardViewHolder.trackPickSelection((DashboardPicksAdapter.DashboardViewHolder) target); break;
        }
    }
}
