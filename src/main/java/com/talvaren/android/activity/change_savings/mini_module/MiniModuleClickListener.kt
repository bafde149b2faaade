/*
 * Dispatches a view click by the integer type given at construction. Each branch casts target to
 * the screen, sheet or dialog that type expects, then closes it, goes back, opens another screen
 * or calls a static helper on it. Types 7, 19 and 21, and anything outside 0 to 23, match no
 * branch and the click does nothing. Some branches log analytics through b_2 or MixpanelEvents
 * before acting, and type 4 repeats the home-dashboard hand-off of ByoClickListener. The last
 * branch wraps a dismiss in a FailureGuard check.
 */
package com.talvaren.android.activity.change_savings.mini_module

import android.content.Intent
import android.view.View
import androidx.datastore.preferences.b_2
import com.talvaren.android.activity.fractions.buy_order.BuyOrderActivity
import com.talvaren.android.activity.fractions.invested_user.InviteCashbackSheet
import com.talvaren.android.activity.goal.goal_details.GoalDetailsTransactionsFragment
import com.talvaren.android.activity.goal.mini_module.GoalDepositsFragment
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity
import com.talvaren.android.activity.minimodule.YourPortfolioBottomSheet
import com.talvaren.android.activity.minimodule.buying_power.BuyingPowerActivity
import com.talvaren.android.activity.protrade.ProTradeDashboardFragment
import com.talvaren.android.activity.protrade.activityBuyMarketOrder.ActivityBuyMarketOrder
import com.talvaren.android.activity.protrade.proFractionBuy.NewTradesOrderPlacedActivity
import com.talvaren.android.activity.protrade.proFractionBuy.TradesOrderPlacedActivity
import com.talvaren.android.activity.protrade.proPortfolio.ActivityHoldingPortfolio
import com.talvaren.android.activity.protrade.proPortfolio.CashDiviDendDetailsActivity
import com.talvaren.android.activity.protrade.proPortfolio.ProCommonBuyTradeActivity
import com.talvaren.android.activity.protrade.proTradeFragment.ChartLandscapeActivity
import com.talvaren.android.activity.protrade.proTradeViewAll.ViewAllSearchActivity
import com.talvaren.android.activity.search.GlobalSearchBottomSheet
import com.talvaren.android.activity.startup.yes_bank.PayWithBuyingPowerBottomSheet
import com.talvaren.android.activity.startup.yes_bank.TransactionResultActivity
import com.talvaren.android.activity.watch_list.WatchListBottomSheet
import com.talvaren.android.common_for_app.AnalyticsTracker
import com.talvaren.android.common_for_app.CommonOnBoardingActivity
import com.talvaren.android.common_for_app.MixpanelEvents
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager
import com.facebook.internal.WebDialog
import guard.FailureGuard

/**
 * A target whose class doesn't match the cast in the branch for type fails with ClassCastException
 * at click time, not when the listener is constructed.
 */
class MiniModuleClickListener (val target : Any, val type : Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(type) {
            0 -> {
                ChangeSavingsHoldingsFragment.openChartLandscape(target as ChangeSavingsHoldingsFragment)
            }

            1 -> {
                BuyOrderActivity.loadCompanyQuotes(target as BuyOrderActivity)
            }

            2 -> {
                (target as InviteCashbackSheet).dismiss()
            }

            3 -> {
                (target as GoalDetailsTransactionsFragment).dismiss()
            }

            4-> {
                val fragment = target as GoalDepositsFragment
                // The event is logged before the flag check, so it fires on both branches.
                b_2.logGoalNewGoalClick("GoalPortfolio")
                // The returned instance is unused; the static isFeatureEnabled call alone decides
                // which screen opens.
                RemoteConfigManager.getInstance()
                if (RemoteConfigManager.isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                    val intent = Intent(fragment.getActivity(), FlutterSdkEntryMiniModuleActivity::class.java)
                    intent.putExtra("route", "home_dashboard")
                    // Sends the host activity's launching Intent as a Parcelable extra; the !!
                    // throws NullPointerException if the fragment is detached.
                    intent.putExtra("component_name", fragment.getActivity()!!.intent)
                    // Differs from the Fraction flow in ByoClickListener only by this UI value and
                    // the b_2.logGoalNewGoalClick call.
                    intent.putExtra("UI", "Goal")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    fragment.startActivity(intent)
                    // Finishing after startActivity removes the goal screen so back does not land
                    // on it; requireActivity throws IllegalStateException if the fragment is
                    // detached.
                    fragment.requireActivity().finish()
                } else {
                    // Fallback when the flag is off: the same extras without route, sent to
                    // onboarding.
                    val intent = Intent(fragment.getActivity(), CommonOnBoardingActivity::class.java)
                    intent.putExtra("component_name", fragment.getActivity()!!.intent)
                    intent.putExtra("UI", "Goal")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    fragment.startActivity(intent)
                    fragment.requireActivity().finish()
                }
            }

            5-> {
                (target as YourPortfolioBottomSheet).dismiss()
            }

            // Passes false here, whereas ByoClickListener type 4 passes true to the same activity.
            6 -> {
                (target as BuyingPowerActivity).setCurrencyToggle(false)
            }

            8-> {
                ProTradeDashboardFragment.showResearchInfo(target as ProTradeDashboardFragment)
            }

            9 -> {
                (target as ActivityBuyMarketOrder).finish()
            }

            10 -> {
                val context = target as NewTradesOrderPlacedActivity
                // Both Mixpanel calls and the b_2 call run before the referral screen starts, so
                // they are recorded even if the launch throws.
                MixpanelEvents.trackSectionStatus(context, "refer", "orderplaced", true)
                MixpanelEvents.trackError(context, "refer", "orderplaced", true, "")
                b_2.logProfileMenuReferClick()
                // No flags are set and the host is not finished, so the order-placed screen stays
                // beneath the referral route and back returns to it.
                context.startActivity(
                    Intent(context, FlutterSdkEntryMiniModuleActivity::class.java)
                        .putExtra("route", "referNow")
                )
            }

            11 -> {
                TradesOrderPlacedActivity.showMoreTopPicks(target as TradesOrderPlacedActivity)
            }

            12 -> {
                (target as ActivityHoldingPortfolio).onBackPressed()
            }

            13 -> {
                (target as CashDiviDendDetailsActivity).onBackPressed()
            }

            14 -> {
                (target as ProCommonBuyTradeActivity).onBackPressed()
            }

            15 -> {
                val activity = target as ChartLandscapeActivity
                // The click is logged first, then the landscape chart activity closes.
                b_2.logChartExpandClick("LandscapeChart")
                activity.finish()
            }

            16 -> {
                (target as ViewAllSearchActivity).finish()
            }

            17 -> {
                GlobalSearchBottomSheet.openFilterSheet(target as GlobalSearchBottomSheet)
            }

            18 -> {
                val sheet = target as PayWithBuyingPowerBottomSheet
                // Closes both layers: finish is requested on the host activity first, then the
                // sheet itself is dismissed; requireActivity throws IllegalStateException if the
                // sheet is already detached.
                sheet.requireActivity().finish()
                sheet.dismiss()
            }

            20 -> {
                (target as WatchListBottomSheet).dismiss()
            }

            22 -> {
                (target as WebDialog).cancel()
            }

            23 -> {
                val widget = target as com.facebook.login.widget.ToolTipPopup
                // Once FailureGuard reports ToolTipPopup disabled, clicks on this type are
                // ignored; any Throwable from dismiss goes to FailureGuard.handleThrowable and is
                // not rethrown to the click dispatcher.
                if (!FailureGuard.isDisabled(com.facebook.login.widget.ToolTipPopup::class.java)) {
                    try {
                        widget.dismiss()
                    } catch (e: Throwable) {
                        FailureGuard.handleThrowable(com.facebook.login.widget.ToolTipPopup::class.java, e)
                    }
                }
            }
        }
    }
}
