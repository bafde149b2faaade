/*
 * Sends each debounced click on the invested-user goal dashboard to one action, chosen by the
 * view's id. Actions reload lists, show info sheets, log analytics events, or start activities and
 * bottom sheets. Every branch reads fields or calls methods of the owning
 * InvestedUserDashboardFragment, including its loaded lists, paging values, gold SIP details and a
 * reused easy-savings sheet, so that state must be ready first. Each test compares the same id, so
 * one click runs only the branch for its view. An outer catch prints any exception, which quietly
 * ends that click.
 */
package com.talvaren.android.activity.goal.invested_user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.datastore.preferences.b_2;

import com.talvaren.android.R;
import com.talvaren.android.activity.all_transactions.AllTransactionsBottomSheet;
import com.talvaren.android.activity.goal.create_goal.GoalSetupActivity;
import com.talvaren.android.activity.goal.goal_calculator.GoalCalculator;
import com.talvaren.android.activity.goal.mini_module.GoalPortfolioMiniModuleActivity;
import com.talvaren.android.activity.minimodule.buying_power.BuyingPowerActivity;
import com.talvaren.android.activity.new_easy_savings.EasySavingsDetailsActivity;
import com.talvaren.android.activity.new_easy_savings.EasySavingsIntroActivity;
import com.talvaren.android.activity.new_easy_savings.NewAddFundsActivity;
import com.talvaren.android.activity.protrade.proTradeViewAll.ViewAllBottomSheet;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;

/**
 * Single click listener for all view clicks in InvestedUserDashboardFragment.
 * Dispatches to the appropriate action based on the clicked view's ID.
 */
public final class DashboardClickListener extends DebouncedClickListener {

    /**
     * The fragment whose methods, fields, resources and fragment managers all branches use.
     */
    private final InvestedUserDashboardFragment dashboard;

    public DashboardClickListener(InvestedUserDashboardFragment dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onDebouncedClick(View view) {
        try {
            int id = view.getId();

            if (id == R.id.btn_reload_news_list) {
                dashboard.loadNews();
            }
            // The research and why-trade retry buttons both call loadResearchAndWhyInvest, so
            // either one reloads through the same path.
            if (id == R.id.btn_reload_research_list) {
                dashboard.loadResearchAndWhyInvest();
            }
            if (id == R.id.btn_reload_why_trade) {
                dashboard.loadResearchAndWhyInvest();
            }
            if (id == R.id.con_layout_BuyingPower) {
                dashboard.showBuyingPowerDetails();
            }
            // After the section click is tracked and the portfolio screen is requested, loadNews
            // runs at once; it does not wait for that screen to close.
            if (id == R.id.ll_portfolio) {
                MixpanelEvents.trackSectionStatus(dashboard.getActivity(), "Portfolio card click", "GoalDashboardInvestedUserFragment",true);
                dashboard.startActivity(new Intent(dashboard.getActivity(), GoalPortfolioMiniModuleActivity.class));
                dashboard.loadNews();
            }
            if (id == R.id.btnAddCash) {
                System.out.println("clicked btnaddcash = ");
                // Buying power opens only after the onboarding check passes; otherwise the click
                // has no further effect.
                if (AppUtils.checkOnboardingComplete(dashboard.requireActivity())) {
                    Intent intent = new Intent(dashboard.requireActivity(), BuyingPowerActivity.class);
                    dashboard.startActivity(intent);
                }
            }
            if (id == R.id.infoGoalPortfolio) {
                b_2.logInfoClick("Goals.GoalDashboard", "GoalsPortfolio");
                dashboard.showGoalPortfolioInfo();
            }
            if (id == R.id.llCashPortfolio) {
                b_2.logInfoClick("Goals.GoalDashboard", "CashPortfolio");
                dashboard.showCashPortfolioInfo();
            }
            // This inner catch handles only a failure to start the savings details screen.
            if (id == R.id.cvTotalSavings) {
                try {
                    dashboard.startActivity(new Intent(dashboard.getActivity(), EasySavingsDetailsActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Both tracking calls run before the onboarding check, so they are recorded even when
            // no binding starts; startSimBinding also needs an attached activity.
            if (id == R.id.btnLinkAccount) {
                AnalyticsTracker.sendStatusEvent(dashboard.requireActivity(), "link account", "GoalDashboardInvestedUserFragment", true, "");
                MixpanelEvents.trackSectionStatus(dashboard.getActivity(), "link account", "GoalDashboardInvestedUserFragment", true);
                if (AppUtils.checkOnboardingComplete(dashboard.requireActivity())) {
                    if (dashboard.getActivity() != null) dashboard.startSimBinding();
                }
            }
            if (id == R.id.imgInfoEasySavings) {
                // The sheet instance is kept on the dashboard and reused, so a second click while
                // it is already added returns without showing it again.
                if (dashboard.bottomSheetFragmentEasySavings.isAdded()) return;
                dashboard.bottomSheetFragmentEasySavings.setCancelable(true);
                dashboard.bottomSheetFragmentEasySavings.show(dashboard.requireActivity().getSupportFragmentManager(), dashboard.bottomSheetFragmentEasySavings.getTag());
                Bundle bundle = new Bundle();
                bundle.putString("viewType", "display_message");
                bundle.putString("header", dashboard.getResources().getString(R.string.savings_this_month));
                // The content text depends on remainingEasySavings. At 0 or below, for example 0
                // or -10, the full-amount message gets only the monthly amount. A positive
                // remainder adds a second argument: a rupee sign joined to the formatted
                // remainder.
                if (dashboard.remainingEasySavings <= 0) {
                    bundle.putString("content", dashboard.getResources().getString(R.string.savings_this_month_deposit_full_amount_desc, dashboard.monthlyEasySavingsSave));
                } else {
                    bundle.putString("content", dashboard.getResources().getString(R.string.savings_this_month_desc, dashboard.monthlyEasySavingsSave, "₹" + AppUtils.formatCurrencyWithDecimals(String.valueOf(dashboard.remainingEasySavings))));
                }
                // Colours are passed as resource ids, not resolved colour values; the sheet gets
                // the Bundle through setArguments below.
                bundle.putInt("icon", R.drawable.ic_loudspeaker_large);
                bundle.putString("button_text", dashboard.getResources().getString(R.string.okay));
                bundle.putBoolean("bottom", false);
                bundle.putInt("headerColor", R.color.text_181636);
                bundle.putInt("contentColor", R.color.text_55555A);
                dashboard.bottomSheetFragmentEasySavings.setArguments(bundle);
            }
            // The intro screen opens only after onboarding passes and gets the dashboard's two
            // easy-savings percentages as extras.
            if (id == R.id.btnActivateNowIntroEasySavings) {
                try {
                    if (AppUtils.checkOnboardingComplete(dashboard.requireActivity())) {
                        dashboard.startActivity(new Intent(dashboard.getActivity(), EasySavingsIntroActivity.class).putExtra("easySavingsPercentage", dashboard.easySavingsPercentage).putExtra("easySavingsAppreciatePercentage", dashboard.easySavingsAppreciatePercentage));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Add funds opens with screenFrom set to easy_savings and, unlike the intro button
            // above, no onboarding check.
            if (id == R.id.btnAddFundsEasySavings) {
                try {
                    dashboard.startActivity(new Intent(dashboard.getActivity(), NewAddFundsActivity.class).putExtra("screenFrom", "easy_savings"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The digital gold event is logged before the onboarding check, so it is recorded even
            // when goal setup does not open. Goal setup then opens on screen 1 with the
            // dashboard's gold SIP name, id, helper text, portfolio and expected return.
            if (id == R.id.cvGoldSip) {
                try {
                    // Log Firebase event - Goal Dashboard - Digital Gold Click
                    Bundle goldBundle = new Bundle();
                    goldBundle.putString(AnalyticsKeys.SCREEN_NAME, "Goals.GoalDashboard");
                    AnalyticsLogger.logEventWithBundle(
                            AnalyticsEventType.CLICK_VIEW,
                            AnalyticsEvents.EVENT_GOAL_DIGITAL_GOLD_CLICK,
                            goldBundle
                    );

                    if (AppUtils.checkOnboardingComplete(dashboard.requireActivity())) {
                        dashboard.startActivity(new Intent(dashboard.getActivity(), GoalSetupActivity.class)
                                .putExtra("screen", 1)
                                .putExtra("from", "GoalRecommendations")
                                .putExtra("subCategoryName", dashboard.goldSipSubCategoryName)
                                .putExtra("portfolioId",dashboard.portfolioId)
                                .putExtra("expectedReturn",dashboard.expectedReturn)
                                .putExtra("goal_name", dashboard.goldSipHelperText)
                                .putExtra("id", dashboard.goldSipId));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The calculator opens after the event is logged, with no onboarding check.
            if (id == R.id.learn_more) {
                // Log Firebase event - Goal Dashboard - Goal Calculator Click
                Bundle calcBundle = new Bundle();
                calcBundle.putString(AnalyticsKeys.SCREEN_NAME, "Goals.GoalsDashboard");
                AnalyticsLogger.logEventWithBundle(
                        AnalyticsEventType.CLICK_VIEW,
                        AnalyticsEvents.EVENT_GOAL_GOAL_CALCULATOR_CLICK,
                        calcBundle
                );

                dashboard.startActivity(new Intent(dashboard.getActivity(), GoalCalculator.class));
            }
            // The all-transactions sheet is built with the activity and "goal" and hosted in the
            // dashboard's child FragmentManager.
            if (id == R.id.txvViewAllTransactions) {
                b_2.logViewAllClick("Goals.GoalsDashboard", "GoalTransaction");
                AllTransactionsBottomSheet allTransactionsBottomSheet = new AllTransactionsBottomSheet(dashboard.getActivity(), "goal");
                allTransactionsBottomSheet.show(dashboard.getChildFragmentManager(), allTransactionsBottomSheet.getTag());
            }
            if (id == R.id.txvViewAllNews) {
                MixpanelEvents.trackSectionStatus(dashboard.requireActivity(), "news click", "GoalDashboardInvestedUserFragment",true);
                b_2.logViewAllClick("Goals.GoalsDashboard", "News");
                ViewAllBottomSheet viewAllBottomSheet = new ViewAllBottomSheet(dashboard.getActivity(), "Goal");
                // The loaded news list and its next-page value are passed only when the list is
                // non-empty; otherwise the sheet is shown with no arguments.
                if (dashboard.newsList != null && dashboard.newsList.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", dashboard.newsList);
                    bundle.putString("newsNextPage", dashboard.newsNextPage);
                    viewAllBottomSheet.setArguments(bundle);
                }
                // The fixed tag "News" names this sheet in the child FragmentManager.
                viewAllBottomSheet.show(dashboard.getChildFragmentManager(), "News");
            }
            if (id == R.id.txvViewAllResearch) {
                MixpanelEvents.trackSectionStatus(dashboard.requireActivity(), "research report click", "GoalDashboardInvestedUserFragment",true);
                b_2.logViewAllClick("Goals.GoalsDashboard", "ResearchPerspective");
                ViewAllBottomSheet viewAllBottomSheet = new ViewAllBottomSheet(dashboard.getActivity(), "Goal");
                // Here the next page is the int pageNumberResearch, which ResearchScrollListener
                // advances, while news passes newsNextPage.
                if (dashboard.researchPerspectiveList != null && dashboard.researchPerspectiveList.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", dashboard.researchPerspectiveList);
                    bundle.putInt("researchNextPage", dashboard.pageNumberResearch);
                    viewAllBottomSheet.setArguments(bundle);
                }
                viewAllBottomSheet.show(dashboard.getChildFragmentManager(), "ResearchPerspective");
            }
            if (id == R.id.con_layout_CashInHand) {
                b_2.logInfoClick("Goals.GoalDashboard", "CashInHand");
                dashboard.showCashInHandInfo();
            }
            if (id == R.id.con_layout_CashInTransit) {
                b_2.logInfoClick("Goals.GoalDashboard", "CashInTransit");
                dashboard.showCashInTransitInfo();
            }
            if (id == R.id.constraintTargetValue) {
                b_2.logInfoClick("Goals.GoalDashboard", "TargetValue");
                dashboard.showTargetValueInfo();
            }
            // Opens the same portfolio screen as the portfolio card but does not reload news.
            if (id == R.id.constraintViewInvestment) {
                b_2.logViewInvestmentClick("Goals.GoalDashboard");
                dashboard.startActivity(new Intent(dashboard.getActivity(), GoalPortfolioMiniModuleActivity.class));
            }
            if (id == R.id.con_layout_ResearchPerspectives) {
                dashboard.showResearchInfo();
            }
            // The create-goal click is tracked through trackErrorDetails and logged before the
            // onboarding check. Goal setup then opens from "Dashboard" with an empty goal name and
            // id.
            if (id == R.id.constraintNewGoal) {
                MixpanelEvents.trackErrorDetails(dashboard.requireActivity(), "Create goal", "GoalDashboardInvestedUserFragment",true,"","");
                b_2.logGoalNewGoalClick("Goals.GoalDashboard");
                if (AppUtils.checkOnboardingComplete(dashboard.requireActivity())) {
                    dashboard.startActivity(new Intent(dashboard.getActivity(), GoalSetupActivity.class)
                            .putExtra("screen", 1)
                            .putExtra("from", "Dashboard")
                            .putExtra("goal_name", "")
                            .putExtra("id", ""));
                }
            }

        } catch (Exception e) {
            // Catches exceptions from any branch, including a requireActivity call made while the
            // fragment is detached.
            e.printStackTrace();
        }
    }
}
