/*
 * Dispatches a view click by the integer type fixed at construction. Each branch casts target to
 * the class that type expects, then dismisses or finishes it, or calls a static helper on it, so
 * one listener class serves buttons on many screens. A type with no branch (9, anything below 0 or
 * above 16) makes the click do nothing. Branch 12 leaves the portfolio screen for a home entry
 * point picked by a remote feature flag.
 */
package com.talvaren.android.activity.byo

import android.content.Intent
import android.view.View
import com.talvaren.android.activity.goal.all_goals_list_non_invested.AllGoalsListNonInvestedSheet
import com.talvaren.android.activity.goal.goal_details.GoalDetailsBottomSheet
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity
import com.talvaren.android.activity.minimodule.ReferFriendFragment
import com.talvaren.android.activity.minimodule.buying_power.BuyingPowerActivity
import com.talvaren.android.activity.profile.LoginCredentialsSheet
import com.talvaren.android.activity.protrade.ProTradeDashboardFragment
import com.talvaren.android.activity.protrade.ProTradeDashboardFragment2
import com.talvaren.android.activity.protrade.activityBuyMarketOrder.ActivityBuyMarketOrder
import com.talvaren.android.activity.protrade.proFractionBuy.NewTradesMarketOrderTypeFragment
import com.talvaren.android.activity.protrade.proFractionBuy.NewTradesOrderPlacedActivity
import com.talvaren.android.activity.protrade.proFractionBuy.TradesSellActivity
import com.talvaren.android.activity.protrade.proPortfolio.ProPortfolioFragment
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsBottomSheet
import com.talvaren.android.activity.protrade.proTradeViewAll.ViewAllBottomSheet
import com.talvaren.android.activity.startup.yes_bank.FeesDetailsActivity
import com.talvaren.android.activity.watch_list.CreateWatchListDialog
import com.talvaren.android.common_for_app.CommonOnBoardingActivity
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager
import com.facebook.login.DeviceAuthDialog

/**
 * target must be an instance of the class cast to in the branch for type; a mismatch fails with
 * ClassCastException only when the click happens, not when the listener is built.
 */
class ByoClickListener (val target : Any, val type : Int) : View.OnClickListener {

    override fun onClick(v: View?) {

        when(type) {
            0 -> {
                OrderByoPlacedActivity.openOrderDetails(target as OrderByoPlacedActivity)
            }

            1 -> {
                ( target as AllGoalsListNonInvestedSheet).dismiss()
            }

            2 -> {
                GoalDetailsBottomSheet.finishIfFlutterFlow(target as GoalDetailsBottomSheet)
            }

            3 ->  {
                (target as ReferFriendFragment).dismiss()
            }

            // Passes true here, whereas MiniModuleClickListener type 6 passes false to the same
            // activity.
            4 -> {
                (target as BuyingPowerActivity).setCurrencyToggle(true)
            }

            5 -> {
                (target as LoginCredentialsSheet).dismiss()
            }

            6 -> {
                ProTradeDashboardFragment.showTopPicksInfo(target as ProTradeDashboardFragment)
            }

            7 -> {
                ProTradeDashboardFragment2.showCashInTransitInfo(target as ProTradeDashboardFragment2)
            }

            8 -> {
                ActivityBuyMarketOrder.handleButtonClick(target as ActivityBuyMarketOrder)
            }

            10 -> {
                NewTradesOrderPlacedActivity.openTopPicksViewAll(target as NewTradesOrderPlacedActivity)
            }

            11 -> {
                (target as TradesSellActivity).finish()
            }

            12 -> {
                val fragment = target as ProPortfolioFragment
                // The returned instance is not kept; only the static isFeatureEnabled call that
                // follows picks the branch.
                RemoteConfigManager.getInstance()
                if (RemoteConfigManager.isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                    val intent = Intent(fragment.getActivity(), FlutterSdkEntryMiniModuleActivity::class.java)
                    intent.putExtra("route", "home_dashboard")
                    // The extra carries the host activity's own launching Intent as a Parcelable;
                    // the !! throws NullPointerException if the fragment is no longer attached.
                    intent.putExtra("component_name", fragment.getActivity()!!.intent)
                    intent.putExtra("UI", "Fraction")
                    // CLEAR_TOP closes activities above an existing instance of the target, and
                    // finishing the host afterwards keeps back navigation from returning to the
                    // portfolio.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    fragment.startActivity(intent)
                    // requireActivity throws IllegalStateException if the fragment has been
                    // detached by the time this runs.
                    fragment.requireActivity().finish()
                } else {
                    // With the flag off, the same extras minus route go to the onboarding screen
                    // instead.
                    val intent = Intent(fragment.getActivity(), CommonOnBoardingActivity::class.java)
                    intent.putExtra("component_name", fragment.getActivity()!!.intent)
                    intent.putExtra("UI", "Fraction")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    fragment.startActivity(intent)
                    fragment.requireActivity().finish()
                }
            }

            13 -> {
                StockDetailsBottomSheet.onSellClicked(target as StockDetailsBottomSheet)

            }

            14 -> {
                ViewAllBottomSheet.showFilterSheet(target as ViewAllBottomSheet)
            }

            15 -> {
                (target as FeesDetailsActivity).finish()
            }

            16 -> {
                (target as CreateWatchListDialog).dismiss()
            }
        }

    }
}
