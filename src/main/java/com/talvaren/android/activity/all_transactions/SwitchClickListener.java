/*
 * Serves as one click listener for many screens: type picks a case, and target is cast to the
 * class that case expects before the case calls into it. Most cases dismiss their target or call a
 * single method; cases 0, 5 and 12 leave the current activity for a home-dashboard route or the
 * onboarding activity depending on a remote-config flag, case 6 retries a request in place, case 8
 * shows a bottom sheet, and any type outside 0 to 15 toggles a fees sub-list in a view holder.
 */
package com.talvaren.android.activity.all_transactions;

import android.content.Intent;
import android.view.View;

import androidx.datastore.preferences.b_2;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;
import com.talvaren.android.activity.change_savings.fragments.InvestedSummaryDashboardFragment;
import com.talvaren.android.activity.dashboard.IncompleteRemittanceFragment;
import com.talvaren.android.activity.fractions.invested_user.PeopleBoughtInviteSheet;
import com.talvaren.android.activity.goal.create_goal.AssetAllocationFragment2;
import com.talvaren.android.activity.goal.mini_module.GoalHoldingsFragment;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.minimodule.yes_bank.ReviewTransferDetailsActivityNew;
import com.talvaren.android.activity.protrade.ProTradeDashboardFragment2;
import com.talvaren.android.activity.protrade.activityBuyMarketOrder.ActivityMarketOrderPlaced;
import com.talvaren.android.activity.protrade.activityBuyMarketOrder.KnowMoreOrderBottomSheet;
import com.talvaren.android.activity.protrade.proFractionBuy.NewTradesOrderPlacedActivity;
import com.talvaren.android.activity.protrade.proFractionBuy.TradesOrderPlacedActivity;
import com.talvaren.android.activity.protrade.proPortfolio.ProCommonBuyTradeActivity;
import com.talvaren.android.activity.protrade.proPortfolio.ProPortfolioCashFragment;
import com.talvaren.android.activity.protrade.proTradeFragment.ActivityViewDetailedReport;
import com.talvaren.android.activity.protrade.proTradeViewAll.ViewAllBottomSheet;
import com.talvaren.android.activity.protrade.proTradeViewAll.WatchListFragment;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.data_controls.yes_bank.FeesAdapter;
import com.talvaren.android.rest_utility.ApplicationData;

public final class SwitchClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 15 have their own cases, and every other value,
     * negative ones included, reaches the fees toggle.
     */
    public final int type;
    /**
     * Held as Object and cast per case, so a target of the wrong class throws ClassCastException
     * only when the view is clicked.
     */
    public final Object target;

    /**
     * Takes the target first and the type second, the reverse of SearchEditorActionListener's
     * constructor.
     */
    public SwitchClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each case ends in a return, so no case falls through to the next.
        switch (this.type) {
            case 0:
                // Case 0 leaves the goal transaction screen for the dashboard, first passing
                // "Goal" to b_2.logGoToDashboardClick.
                GoalTransactionFragment goalTransactionFragment = (GoalTransactionFragment) this.target;
                int zeroValue = GoalTransactionFragment.ZERO_VALUE;
                goalTransactionFragment.getClass();
                b_2.logGoToDashboardClick("Goal");
                // With the new-home-dashboard flag off the screen goes to
                // CommonOnBoardingActivity; with it on, to FlutterSdkEntryMiniModuleActivity at
                // route "home_dashboard". Both intents carry "UI" = "Goal".
                if (!RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                    Intent goalOnboardingIntent = new Intent(goalTransactionFragment.getActivity(), CommonOnBoardingActivity.class);
                    // The current activity's own Intent is stored as a Parcelable extra under
                    // "component_name"; getActivity() must be non-null here or this throws
                    // NullPointerException.
                    goalOnboardingIntent.putExtra("component_name", goalTransactionFragment.getActivity().getIntent());
                    goalOnboardingIntent.putExtra("UI", "Goal");
                    // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing instance of the
                    // destination in its task; FLAG_ACTIVITY_NEW_TASK places it in a task matching
                    // its affinity, reusing one that already exists.
                    goalOnboardingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    goalTransactionFragment.startActivity(goalOnboardingIntent);
                    // The host activity is finished right after the start, so Back does not return
                    // to this transaction screen.
                    goalTransactionFragment.requireActivity().finish();
                    return;
                }
                Intent goalDashboardIntent = new Intent(goalTransactionFragment.getActivity(), FlutterSdkEntryMiniModuleActivity.class);
                goalDashboardIntent.putExtra("route", "home_dashboard");
                goalDashboardIntent.putExtra("component_name", goalTransactionFragment.getActivity().getIntent());
                goalDashboardIntent.putExtra("UI", "Goal");
                goalDashboardIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                goalTransactionFragment.startActivity(goalDashboardIntent);
                // Reached only with the flag on; this intent adds the "route" extra that the
                // onboarding intent lacks.
                goalTransactionFragment.requireActivity().finish();
                return;
            case 1:
                // Cases 1, 7, 10, 11, 13 and 14 each hand target to a static method of its own
                // class, which does the work.
                InvestedSummaryDashboardFragment.showResearchInfoSheet((InvestedSummaryDashboardFragment) this.target);
                return;
            case 2:
                ((IncompleteRemittanceFragment) this.target).dismiss();
                return;
            case 3:
                ((PeopleBoughtInviteSheet) this.target).dismiss();
                return;
            case 4:
                ((AssetAllocationFragment2) this.target).dismiss();
                return;
            case 5:
                // Case 5 is the holdings-screen counterpart of case 0 and likewise finishes its
                // host activity after starting the destination.
                GoalHoldingsFragment goalHoldingsFragment = (GoalHoldingsFragment) this.target;
                FragmentActivity context = GoalHoldingsFragment.context;
                goalHoldingsFragment.getClass();
                b_2.logGoalNewGoalClick("GoalPortfolio");
                // The destinations are the same as in case 0, with the branches in the opposite
                // order. The "UI" extra stays "Goal" even though the name passed to b_2.logGoalNewGoalClick is
                // "GoalPortfolio".
                if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                    Intent holdingsDashboardIntent = new Intent(goalHoldingsFragment.getActivity(), FlutterSdkEntryMiniModuleActivity.class);
                    holdingsDashboardIntent.putExtra("route", "home_dashboard");
                    holdingsDashboardIntent.putExtra("component_name", goalHoldingsFragment.getActivity().getIntent());
                    holdingsDashboardIntent.putExtra("UI", "Goal");
                    holdingsDashboardIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    goalHoldingsFragment.startActivity(holdingsDashboardIntent);
                    goalHoldingsFragment.requireActivity().finish();
                    return;
                }
                Intent holdingsOnboardingIntent = new Intent(goalHoldingsFragment.getActivity(), CommonOnBoardingActivity.class);
                holdingsOnboardingIntent.putExtra("component_name", goalHoldingsFragment.getActivity().getIntent());
                holdingsOnboardingIntent.putExtra("UI", "Goal");
                holdingsOnboardingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                goalHoldingsFragment.startActivity(holdingsOnboardingIntent);
                goalHoldingsFragment.requireActivity().finish();
                return;
            case 6:
                // Case 6 stays on the current screen and retries there instead of navigating.
                ReviewTransferDetailsActivityNew reviewTransferDetailsActivityNew = (ReviewTransferDetailsActivityNew) this.target;
                int simBindingPermissions = ReviewTransferDetailsActivityNew.SIM_BINDING_PERMISSIONS;
                reviewTransferDetailsActivityNew.getClass();
                // Sends a "retry" status through MixpanelEvents.trackSectionStatus, turns the
                // loading state on, and only then calls requestLrsCreateCase with the OAuth token
                // held by ApplicationData.instance.
                MixpanelEvents.trackSectionStatus(reviewTransferDetailsActivityNew, "retry", "ReviewTransferDetailsActivity", true);
                reviewTransferDetailsActivityNew.setLoading(true);
                reviewTransferDetailsActivityNew.requestLrsCreateCase(ApplicationData.instance.getOauthToken());
                return;
            case 7:
                ProTradeDashboardFragment2.showTopPicksViewAll((ProTradeDashboardFragment2) this.target);
                return;
            case 8:
                ActivityMarketOrderPlaced activityMarketOrderPlaced = (ActivityMarketOrderPlaced) this.target;
                int requestCode = ActivityMarketOrderPlaced.REQUEST_CODE;
                activityMarketOrderPlaced.getClass();
                // Builds a ViewAllBottomSheet from this activity, the int 1 and "ProTrade", and
                // shows it on the activity's support FragmentManager under an empty tag.
                ViewAllBottomSheet viewAllBottomSheet = new ViewAllBottomSheet(activityMarketOrderPlaced, 1, "ProTrade");
                FragmentManager supportFragmentManager = activityMarketOrderPlaced.getSupportFragmentManager();
                viewAllBottomSheet.show(supportFragmentManager, "");
                return;
            case 9:
                ((KnowMoreOrderBottomSheet) this.target).dismiss();
                return;
            case 10:
                NewTradesOrderPlacedActivity.openTransactionHistory((NewTradesOrderPlacedActivity) this.target);
                return;
            case 11:
                TradesOrderPlacedActivity.openOrderHistory((TradesOrderPlacedActivity) this.target);
                return;
            case 12:
                ProPortfolioCashFragment proPortfolioCashFragment = (ProPortfolioCashFragment) this.target;
                int noOffset = ProPortfolioCashFragment.NO_OFFSET;
                proPortfolioCashFragment.getClass();
                // Same two destinations and flags as case 0, but both intents carry "UI" =
                // "ProTrade", and nothing is passed to b_2 before leaving.
                if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                    Intent cashDashboardIntent = new Intent(proPortfolioCashFragment.getActivity(), FlutterSdkEntryMiniModuleActivity.class);
                    cashDashboardIntent.putExtra("route", "home_dashboard");
                    cashDashboardIntent.putExtra("component_name", proPortfolioCashFragment.getActivity().getIntent());
                    cashDashboardIntent.putExtra("UI", "ProTrade");
                    cashDashboardIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    proPortfolioCashFragment.startActivity(cashDashboardIntent);
                    proPortfolioCashFragment.requireActivity().finish();
                    return;
                }
                Intent cashOnboardingIntent = new Intent(proPortfolioCashFragment.getActivity(), CommonOnBoardingActivity.class);
                cashOnboardingIntent.putExtra("component_name", proPortfolioCashFragment.getActivity().getIntent());
                cashOnboardingIntent.putExtra("UI", "ProTrade");
                cashOnboardingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                proPortfolioCashFragment.startActivity(cashOnboardingIntent);
                proPortfolioCashFragment.requireActivity().finish();
                return;
            case 13:
                ProCommonBuyTradeActivity.openTradeFragment((ProCommonBuyTradeActivity) this.target);
                return;
            case 14:
                ActivityViewDetailedReport.toggleAverageScore((ActivityViewDetailedReport) this.target);
                return;
            case 15:
                ((WatchListFragment) this.target).openGlobalSearch();
                return;
            default:
                // Reached by every type other than 0 to 15, so target must be a
                // FeesAdapter.FeesViewHolder.
                FeesAdapter.FeesViewHolder feesViewHolder = (FeesAdapter.FeesViewHolder) this.target;
                // A visible list is hidden, and a list in
                // any other state, INVISIBLE included, is shown.
                if (FeesAdapter.FeesViewHolder.getRecyclerFeesSubList(feesViewHolder).getVisibility() == View.VISIBLE) {
                    FeesAdapter.FeesViewHolder.getRecyclerFeesSubList(feesViewHolder).setVisibility(View.GONE);
                    // Collapsing sets ic_arrow_circle_up_indigo and expanding sets
                    // ic_arrow_circle_indigo, so the icon changes with the list on every tap.
                    FeesAdapter.FeesViewHolder.getIvStandardChargesExpand(feesViewHolder).setImageResource(R.drawable.ic_arrow_circle_up_indigo);
                    return;
                } else {
                    FeesAdapter.FeesViewHolder.getRecyclerFeesSubList(feesViewHolder).setVisibility(View.VISIBLE);
                    FeesAdapter.FeesViewHolder.getIvStandardChargesExpand(feesViewHolder).setImageResource(R.drawable.ic_arrow_circle_indigo);
                    return;
                }
        }
    }
}
