/*
 * Dispatches each debounced tap on the goal dashboard fragment by view id, reading that fragment's
 * fields and acting on them. A tap opens goal setup, savings, funds or calculator screens, shows a
 * bottom sheet, logs analytics, or asks the fragment's repository to reload a list or update a
 * goal. The repository calls pass the fragment itself as the first argument. Three branches open
 * their screen only after an onboarding check passes, and do nothing otherwise. The savings and
 * gold branches catch their own exceptions, and an outer catch covers the rest, so a failing tap
 * only prints a stack trace.
 */
package com.talvaren.android.activity.goal.non_invested_user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.all_goals_list_non_invested.AllGoalsListNonInvestedSheet;
import com.talvaren.android.activity.goal.create_goal.GoalSetupActivity;
import com.talvaren.android.activity.goal.goal_calculator.GoalCalculator;
import com.talvaren.android.activity.new_easy_savings.EasySavingsDetailsActivity;
import com.talvaren.android.activity.new_easy_savings.EasySavingsIntroActivity;
import com.talvaren.android.activity.new_easy_savings.NewAddFundsActivity;
import com.talvaren.android.activity.protrade.proTradeViewAll.ViewAllBottomSheet;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.parsing_pojoUtility.goal_setup.GoalScheduleRequest;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public final class GoalDashboardClickListener extends DebouncedClickListener {
    /**
     * The dashboard whose fields every branch reads and whose views the reload branches toggle;
     * this listener keeps no state of its own.
     */
    final com.talvaren.android.activity.goal.non_invested_user.GoalDashboardFragment fragment;

    public GoalDashboardClickListener(com.talvaren.android.activity.goal.non_invested_user.GoalDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(android.view.View v) {
        com.talvaren.android.activity.goal.non_invested_user.GoalDashboardFragment fragment = this.fragment;
        try {
            // The id is matched through a single if-else chain; an id that matches no branch does
            // nothing.
            int id = v.getId();

            if (id == R.id.cvGoldSip) {
                try {
                    // This check uses the fragment class's static context rather than this
                    // fragment's activity.
                    if (AppUtils.checkOnboardingComplete(com.talvaren.android.activity.goal.non_invested_user.GoalDashboardFragment.context)) {
                        // All five gold plan values must be non-null before goal setup opens with
                        // them as extras; if any one is missing, the tap is silently ignored.
                        if (fragment.goldSipSubCategoryName != null && fragment.goldSipHelperText != null && fragment.goldSipId != null && fragment.portfolioId != null && fragment.expectedReturn != null)
                            com.talvaren.android.activity.goal.non_invested_user.GoalDashboardFragment.context.startActivity(new Intent(fragment.getActivity(), GoalSetupActivity.class).putExtra("screen", 1).putExtra("from", "GoalRecommendations").putExtra("subCategoryName", fragment.goldSipSubCategoryName).putExtra("portfolioId", fragment.portfolioId).putExtra("expectedReturn", fragment.expectedReturn).putExtra("goal_name", fragment.goldSipHelperText).putExtra("id", fragment.goldSipId));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (id == R.id.imgInfoEasySavings) {
                try {
                    // A sheet that is already added is not shown again, so a second tap cannot add
                    // the same fragment twice.
                    if (fragment.bottomSheetFragmentEasySavings.isAdded()) {
                        return;
                    }
                    fragment.bottomSheetFragmentEasySavings.setCancelable(true);
                    fragment.bottomSheetFragmentEasySavings.show(fragment.requireActivity().getSupportFragmentManager(), fragment.bottomSheetFragmentEasySavings.getTag());

                    // These arguments set the sheet up as a message with a header, content text,
                    // an icon, an okay button and two text colours.
                    Bundle args = new Bundle();
                    args.putString("viewType", "display_message");
                    args.putString("header", fragment.getResources().getString(R.string.savings_this_month));
                    // With 0 or less remaining, the full-deposit text is used. With, say, 1200
                    // remaining, the text gets the monthly amount and ₹ joined to the formatted
                    // "1200".
                    if (fragment.remainingEasySavings <= 0) {
                        args.putString("content", fragment.getResources().getString(R.string.savings_this_month_deposit_full_amount_desc, fragment.monthlyEasySavingsSave));
                    } else {
                        args.putString("content", fragment.getResources().getString(R.string.savings_this_month_desc, fragment.monthlyEasySavingsSave, "₹" + AppUtils.formatCurrencyWithDecimals(fragment.remainingEasySavings.toString())));
                    }
                    args.putInt("icon", R.drawable.ic_loudspeaker_large);
                    args.putString("button_text", fragment.getResources().getString(R.string.okay));
                    args.putBoolean("bottom", false);
                    args.putInt("headerColor", R.color.text_181636);
                    args.putInt("contentColor", R.color.text_55555A);
                    fragment.bottomSheetFragmentEasySavings.setArguments(args);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (id == R.id.btnActivateNowIntroEasySavings) {
                try {
                    if (AppUtils.checkOnboardingComplete(fragment.requireActivity())) {
                        // The intro screen receives both savings percentages from the fragment as
                        // extras.
                        fragment.startActivity(new Intent(fragment.getActivity(), EasySavingsIntroActivity.class)
                                .putExtra("easySavingsPercentage", fragment.easySavingsPercentage)
                                .putExtra("easySavingsAppreciatePercentage", fragment.easySavingsAppreciatePercentage));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (id == R.id.btnAddFundsEasySavings) {
                try {
                    // Add funds opens with no onboarding check, tagged with its source screen.
                    fragment.startActivity(new Intent(fragment.getActivity(), NewAddFundsActivity.class)
                            .putExtra("screenFrom", "easy_savings"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (id == R.id.cvTotalSavings) {
                try {
                    fragment.startActivity(new Intent(fragment.getActivity(), EasySavingsDetailsActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (id == R.id.btn_reload_news_list) {
                // The error layout is swapped back for the list and the loading text is shown
                // before headlines for the single category "goal" are requested, with null passed
                // for the other three arguments.
                ViewUtils.showRecyclerHideLayout(fragment.recyclerNews, fragment.constraintNoDataNullNews);
                ArrayList<String> getCmsEntryRequest = new ArrayList<>();
                getCmsEntryRequest.add("goal");
                fragment.txvNewsLoading.setVisibility(View.VISIBLE);
                fragment.repository.getNewsHeadlines(fragment, null, getCmsEntryRequest, null, null);
            } else if (id == R.id.btn_reload_research_list) {
                // Both research reload buttons share this same handler.
                fragment.showResearchLoading();
            } else if (id == R.id.btn_reload_why_trade) {
                fragment.showResearchLoading();
            } else if (id == R.id.con_layout_ResearchPerspectives) {
                fragment.showResearchInfoSheet();
            } else if (id == R.id.txvViewAllNews) {
                // The view-all tap is logged to two analytics helpers before the sheet is built.
                MixpanelEvents.trackSectionStatus(fragment.requireActivity(), "news click", "GoalDashboardFragment", true);
                androidx.datastore.preferences.b_2.logViewAllClick("GoalDashboard", "News");
                ViewAllBottomSheet viewAllBottomSheet = new ViewAllBottomSheet(fragment.getActivity(), "Goal");
                // When no news is loaded, the sheet is shown with no arguments. Otherwise it gets
                // the current list and the next-page string.
                if (fragment.newsList != null && fragment.newsList.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", fragment.newsList);
                    bundle.putString("newsNextPage", fragment.newsNextPage);
                    viewAllBottomSheet.setArguments(bundle);
                }
                viewAllBottomSheet.show(fragment.getChildFragmentManager(), "News");
            } else if (id == R.id.txvViewAllResearch) {
                MixpanelEvents.trackSectionStatus(fragment.requireActivity(), "research report click", "GoalDashboardFragment", true);

                androidx.datastore.preferences.b_2.logViewAllClick("GoalDashboard", "ResearchPerspective");
                ViewAllBottomSheet viewAllBottomSheet = new ViewAllBottomSheet(fragment.getActivity(), "Goal");
                // Research passes an int page number under its own key, whereas news passes a
                // string.
                if (fragment.researchPerspectiveList != null && fragment.researchPerspectiveList.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", fragment.researchPerspectiveList);
                    bundle.putInt("researchNextPage", fragment.pageNumberResearch);
                    viewAllBottomSheet.setArguments(bundle);
                }
                viewAllBottomSheet.show(fragment.getChildFragmentManager(), "ResearchPerspective");
            } else if (id == R.id.textview_3) {
                Bundle bundle = new Bundle();
                // The screen name is attached so the add-first-goal click event is recorded
                // against the goals dashboard.
                bundle.putString(AnalyticsKeys.SCREEN_NAME, "Goals.GoalsDashboard");
                AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_ADD_FIRST_GOAL_CLICK, bundle);

                if (AppUtils.checkOnboardingComplete(fragment.requireActivity())) {
                    // An empty goal name and id are sent, unlike the gold branch, which passes a
                    // chosen goal's values.
                    fragment.startActivity(new Intent(fragment.getActivity(), GoalSetupActivity.class).putExtra("screen", 1).putExtra("from", "Dashboard").putExtra("goal_name", "").putExtra("id", ""));
                }
            } else if (id == R.id.learn_more) {
                Bundle bundle = new Bundle();
                bundle.putString(AnalyticsKeys.SCREEN_NAME, "Goals.GoalsDashboard");
                AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_GOAL_GOAL_CALCULATOR_CLICK, bundle);

                fragment.startActivity(new Intent(fragment.getActivity(), GoalCalculator.class));
            } else if (id == R.id.btn_reload_common) {
                // The draft goals layout is shown again and its error view hidden before the
                // drafts reload.
                ViewUtils.showLinearHideConstraint(fragment.draftGoalsLayout, fragment.constraintNoDataDraftGoal);
                fragment.loadDraftGoals();
            } else if (id == R.id.btnReloadRecommendations) {
                ViewUtils.showRecyclerHideLayout(fragment.recyclerRecommendations, fragment.constraintNoRecommendations);
                // Recommendations are reloaded through the goal categories request.
                fragment.repository.getGoalCategories(fragment);
            } else if (id == R.id.txnViewMore) {
                // A new sheet is built on each tap, with no check for one that is already showing.
                AllGoalsListNonInvestedSheet bottomSheetFragment = new AllGoalsListNonInvestedSheet();
                bottomSheetFragment.setCancelable(true);
                bottomSheetFragment.show(fragment.getChildFragmentManager(), bottomSheetFragment.getTag());
            } else if (id == R.id.cardView) {
                // finalJ indexes the fragment class's static dataList; an entry whose id is null
                // sends no update.
                if (com.talvaren.android.activity.goal.non_invested_user.GoalDashboardFragment.dataList.get(fragment.finalJ).getId() != null) {
                    RestRepository restRepository = fragment.repository;
                    com.talvaren.android.activity.goal.non_invested_user.GoalDashboardFragment fragment1 = fragment;
                    String _goalId = com.talvaren.android.activity.goal.non_invested_user.GoalDashboardFragment.dataList.get(fragment.finalJ).getId();

                    // The request carries only the goal id and is turned into a JsonObject through
                    // Gson for updateGoal.
                    GoalScheduleRequest getGoalScheduleDetailRequest = new GoalScheduleRequest();
                    getGoalScheduleDetailRequest.setGoalId(_goalId);
                    restRepository.updateGoal(fragment1, (JsonObject) new Gson().toJsonTree(getGoalScheduleDetailRequest));
                }
            }
        } catch (Exception e) {
            // This catch covers branches without their own try, such as a failed list lookup or a
            // detached fragment.
            e.printStackTrace();
        }
    }
}
