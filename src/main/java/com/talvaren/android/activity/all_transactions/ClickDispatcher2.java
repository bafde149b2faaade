/*
 * Routes a click to one of many unrelated hosts, using the integer selector fixed at construction
 * to pick both the cast applied to the target and the action run. Most selectors dismiss a bottom
 * sheet or fragment, finish an activity or call its back handling, while a few call a helper on
 * the host instead. Selectors 8 and 17 share one flag-driven navigation path. A target whose type
 * does not match its selector's cast throws ClassCastException on click, and a selector with no
 * case does nothing.
 */
package com.talvaren.android.activity.all_transactions;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.talvaren.android.activity.byo.FirstSipActivity;
import com.talvaren.android.activity.byo.ViewByoOrderDetailsActivity;
import com.talvaren.android.activity.fractions.ViewAllSocialActivityBottomSheet;
import com.talvaren.android.activity.goal.all_goals_list.AllGoalsListFragment;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.protrade.activityBuyMarketOrder.ActivityReviewBuyOrder;
import com.talvaren.android.activity.protrade.proFractionBuy.TradesSellActivity;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsActivity;
import com.talvaren.android.activity.startup.yes_bank.FeesDetailsActivity;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;

/**
 * Click listener shared by several screens; the selector decides which host
 * handles the click.
 */
public final class ClickDispatcher2 implements android.view.View.OnClickListener {

    /**
     * The selector is read on every click, so one instance always runs the same branch; values 6,
     * 12, 18 and 19 have no case and leave the click unhandled.
     */
    public final int selector;
    /**
     * Held as Object since the hosts range over activities, fragments and bottom sheets; each case
     * casts it to the exact class that branch expects.
     */
    public final Object target;

    public ClickDispatcher2(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public void onClick(android.view.View v) {
        switch (selector) {
            case 0: ((CashTransactionsDetailsActivity) target).onBackPressed(); break;
            case 1: ((FirstSipActivity) target).finish(); break;
            case 2: ViewByoOrderDetailsActivity.toggleBasketPortfolio((ViewByoOrderDetailsActivity) target); break;
            case 3: com.talvaren.android.activity.dashboard.ActivateAndLinkCashBottomSheet.copyCustomerIdToClipboard((com.talvaren.android.activity.dashboard.ActivateAndLinkCashBottomSheet) target); break;
            case 4: ((com.talvaren.android.activity.dashboard.InviteShareBottomSheet) target).dismiss(); break;
            case 5: ((ViewAllSocialActivityBottomSheet) target).dismiss(); break;
            case 7: ((AllGoalsListFragment) target).dismiss(); break;
            case 8: {
                // A static call with the "GoalPortfolio" label runs before any navigation;
                // selector 17 has no such call.
                Fragment fragment = (com.talvaren.android.activity.goal.mini_module.GoalWithdrawalsFragment) target;
                androidx.datastore.preferences.b_2.logGoalNewGoalClick("GoalPortfolio");
                // The instance returned by getInstance is discarded; the flag check goes through
                // the static isFeatureEnabled.
                RemoteConfigManager.getInstance();
                // With the new home dashboard flag on, the user goes to the Flutter entry activity
                // with route "home_dashboard"; otherwise to the common onboarding activity, which
                // gets no route extra.
                if (RemoteConfigManager.isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                    Intent intent = new Intent(fragment.getActivity(), FlutterSdkEntryMiniModuleActivity.class);
                    intent.putExtra("route", "home_dashboard");
                    // The host activity's launching Intent travels as the "component_name" extra,
                    // and "UI" names the section: "Goal" here, "ProTrade" for selector 17.
                    intent.putExtra("component_name", fragment.getActivity().getIntent());
                    intent.putExtra("UI", "Goal");
                    // With NEW_TASK plus CLEAR_TOP, if the destination already sits in the task,
                    // the activities above it are closed instead of stacking a second copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    fragment.startActivity(intent);
                    // The host activity is finished after the start so the back stack drops it;
                    // requireActivity throws IllegalStateException if the fragment is detached.
                    fragment.requireActivity().finish();
                } else {
                    Intent intent = new Intent(fragment.getActivity(), CommonOnBoardingActivity.class);
                    intent.putExtra("component_name", fragment.getActivity().getIntent());
                    intent.putExtra("UI", "Goal");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    fragment.startActivity(intent);
                    fragment.requireActivity().finish();
                }
                break;
            }
            case 9: com.talvaren.android.activity.minimodule.ReferFriendFragment.copyReferralLink((com.talvaren.android.activity.minimodule.ReferFriendFragment) target); break;
            case 10: ((com.talvaren.android.activity.minimodule.add_on_services.HowWorkDistributorBottomSheet) target).dismiss(); break;
            case 11: com.talvaren.android.activity.protrade.ProTradeDashboardFragment.openTopPicksViewAll((com.talvaren.android.activity.protrade.ProTradeDashboardFragment) target); break;
            case 13: ((ActivityReviewBuyOrder) target).onBackPressed(); break;
            case 14: ((com.talvaren.android.activity.protrade.activityBuyMarketOrder.BuyInRupeesInfoBottomSheet) target).dismiss(); break;
            // Unlike most neighbours, selector 15 leaves its screen open and only calls
            // fetchRkdQuotes on the sell activity.
            case 15: ((TradesSellActivity) target).fetchRkdQuotes(); break;
            case 16: ((com.talvaren.android.activity.protrade.proPortfolio.BuyPriceQuantityByoSheet) target).dismiss(); break;
            case 17: {
                // Same navigation as selector 8, with "UI" set to "ProTrade" and no preliminary
                // static call.
                Fragment fragment = (com.talvaren.android.activity.protrade.proPortfolio.ProPortfolioFragment) target;
                RemoteConfigManager.getInstance();
                if (RemoteConfigManager.isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                    Intent intent = new Intent(fragment.getActivity(), FlutterSdkEntryMiniModuleActivity.class);
                    intent.putExtra("route", "home_dashboard");
                    intent.putExtra("component_name", fragment.getActivity().getIntent());
                    intent.putExtra("UI", "ProTrade");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    fragment.startActivity(intent);
                    fragment.requireActivity().finish();
                } else {
                    Intent intent = new Intent(fragment.getActivity(), CommonOnBoardingActivity.class);
                    intent.putExtra("component_name", fragment.getActivity().getIntent());
                    intent.putExtra("UI", "ProTrade");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    fragment.startActivity(intent);
                    fragment.requireActivity().finish();
                }
                break;
            }
            case 20: ((com.talvaren.android.activity.protrade.proTradeViewAll.ViewAllBottomSheet) target).dismiss(); break;
            case 21: ((com.talvaren.android.activity.rg_repayment.RgRepaymentBottomSheet) target).dismiss(); break;
        }
    }
}
