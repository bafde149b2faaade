/*
 * Routes each debounced tap on the goal details summary screen to its action by view id: extending
 * or depositing into a goal, hiding the pending card, opening the calculator, asking to resume the
 * goal, redeeming funds, or listing transactions. Nearly every input comes from fields and static
 * accessors of the GoalDetailsSummaryFragment passed in, so that fragment's goal data must be
 * loaded before a tap is handled. The resume confirmation and the more-info choices are handled by
 * GoalDetailsResumeGoalCallback and GoalDetailsMoreInfoOptionListener, which both reach the
 * fragment through this listener. Any exception thrown while handling a tap is caught and printed,
 * so a failed branch stops there instead of crashing the app.
 */
package com.talvaren.android.activity.goal.goal_details;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.extend_goal.ExtendGoalBottomSheet;
import com.talvaren.android.activity.goal.goal_calculator.GoalCalculator;
import com.talvaren.android.activity.goal.redeem_goal.GoalRedeemFundsStep1Activity;
import com.talvaren.android.activity.startup.yes_bank.GoalPaymentsMediatorActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.response_pojoUtility.goal_details.GoalDetailRiskObject;

public final class GoalDetailsClickListener extends DebouncedClickListener {
    /**
     * Package-visible so the two callback classes built below can read the same fragment through
     * this listener.
     */
    final GoalDetailsSummaryFragment summaryFragment;

    public GoalDetailsClickListener(GoalDetailsSummaryFragment summaryFragment) {
        this.summaryFragment = summaryFragment;
    }

    @Override
    public final void onDebouncedClick(View v) {
        try {
            // Ids not listed here reach the default case and do nothing.
            switch (v.getId()) {
                case R.id.btnDepositFunds:
                    androidx.datastore.preferences.b_2.logGoalOneTimePaymentClick("Goals.GoalDetails");
                    FragmentActivity activity = summaryFragment.requireActivity();

                    // The deposit flow runs only when the onboarding check returns true; otherwise
                    // this tap has no further effect.
                    if (AppUtils.checkOnboardingComplete(activity)) {
                        // The button's current label selects the action. A label equal to the
                        // extend_goal string, ignoring case, opens the extend sheet. A label equal
                        // to deposit_funds starts a deposit. Any other label does nothing, so
                        // whatever code sets the label also sets the mode.
                        if (summaryFragment.btnDepositFunds.getText().toString().equalsIgnoreCase(summaryFragment.getResources().getString(R.string.extend_goal))) {
                            ExtendGoalBottomSheet extendGoalSheet = new ExtendGoalBottomSheet();
                            Bundle arguments = new Bundle();
                            // The whole goal response is serialized into the sheet's arguments.
                            // currentValue is a static field on the fragment class, so every
                            // instance shares it.
                            arguments.putSerializable("response_data", summaryFragment.data);
                            arguments.putString("from", "");
                            arguments.putString("currentValue", GoalDetailsSummaryFragment.currentValue);
                            extendGoalSheet.setCancelable(true);
                            extendGoalSheet.setArguments(arguments);
                            extendGoalSheet.show(summaryFragment.getParentFragmentManager(), extendGoalSheet.getTag());
                        } else if (summaryFragment.btnDepositFunds.getText().toString().equalsIgnoreCase(summaryFragment.getResources().getString(R.string.deposit_funds))) {
                            Intent intent;
                            // A target value of zero or less opens the one-time deposit dialog on
                            // this screen. Any positive target opens the payments activity. For
                            // example, a target of 0.0 shows the dialog and a target of 5000.0
                            // starts the activity.
                            if (summaryFragment.data.getTargetValue() <= (double) 0) {
                                OneTimeDepositFragment depositFragment = new OneTimeDepositFragment();
                                Bundle arguments = new Bundle();

                                // The name and category are added only when non-null, so the
                                // dialog finds these keys absent rather than holding null.
                                if (summaryFragment.data.getGoalName() != null) {
                                    arguments.putString("goalName", summaryFragment.data.getGoalName());
                                }

                                if (summaryFragment.data.getGoalCategory() != null) {
                                    arguments.putString("goalCategoryId", summaryFragment.data.getGoalCategory());
                                }

                                arguments.putString("paymentScheduleId", GoalDetailsSummaryFragment.getPaymentScheduleId(summaryFragment));
                                arguments.putBoolean("isPayNow", summaryFragment.isPayNow);
                                arguments.putString("goalId", summaryFragment.goalId);
                                depositFragment.setArguments(arguments);
                                depositFragment.setCancelable(true);
                                depositFragment.show(summaryFragment.getParentFragmentManager(), depositFragment.getTag());
                            } else {
                                intent = new Intent(summaryFragment.requireActivity(), GoalPaymentsMediatorActivity.class);
                                intent.putExtra("goalId", summaryFragment.goalId);

                                // The flag is false when a non-empty payment schedule id exists.
                                // It is true when the id is null or "". For example, an id of ""
                                // sends true.
                                if (GoalDetailsSummaryFragment.getPaymentScheduleId(summaryFragment) != null && !GoalDetailsSummaryFragment.getPaymentScheduleId(summaryFragment).equals("")) {
                                    intent.putExtra("isUnFullFillCallRequired", false);
                                } else {
                                    intent.putExtra("isUnFullFillCallRequired", true);
                                }

                                intent.putExtra("screenFrom", "goal");
                                intent.putExtra("from", "GoalDetailsSummary");

                                if (summaryFragment.data.getGoalName() != null) {
                                    intent.putExtra("goalName", summaryFragment.data.getGoalName());
                                }

                                if (summaryFragment.data.getGoalCategory() != null) {
                                    intent.putExtra("goalCategoryId", summaryFragment.data.getGoalCategory());
                                }

                                intent.putExtra("paymentScheduleId", GoalDetailsSummaryFragment.getPaymentScheduleId(summaryFragment));
                                intent.putExtra("paymentType", "One time payment");

                                if (summaryFragment.data != null && Double.valueOf(summaryFragment.data.getTargetValue()) != null) {
                                    intent.putExtra("goalAmount", summaryFragment.data.getTargetValue());

                                    // fundingAmount is added only in pay-now mode, and then it
                                    // equals goalAmount.
                                    if (summaryFragment.isPayNow) {
                                        intent.putExtra("fundingAmount", summaryFragment.data.getTargetValue());
                                    }
                                }

                                // Starting the activity with request code 2223 means its result
                                // comes back to the fragment's result handler tagged with that
                                // code.
                                summaryFragment.startActivityForResult(intent, 2223, null);
                            }
                        }
                    }
                    break;

                case R.id.ivClosePendingCard:
                    summaryFragment.cvPending.setVisibility(View.GONE);
                    break;

                case R.id.learn_more:
                    // The click is logged with the screen name before the calculator screen is
                    // opened.
                    Bundle calculatorEventBundle = new Bundle();
                    calculatorEventBundle.putString(AnalyticsKeys.SCREEN_NAME, "Goals.GoalDetails");
                    AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_GOALS_DETAILS_GOAL_CALCULATOR_CLICK, calculatorEventBundle);
                    summaryFragment.startActivity(new Intent(summaryFragment.getActivity(), GoalCalculator.class));
                    break;

                // All three pause/unpause controls share the same resume confirmation flow.
                case R.id.tvUnPause:
                case R.id.tvUnPause2:
                case R.id.txvBtnSipPauseUnpause:
                    activity = summaryFragment.requireActivity();

                    if (AppUtils.checkOnboardingComplete(activity)) {
                        // The same sheet instance is reused across taps. Showing it again while it
                        // is already added would make the FragmentManager throw, so a repeat tap
                        // is ignored.
                        if (summaryFragment.bottomSheetFragment.isAdded()) return;
                        summaryFragment.bottomSheetFragment.setCancelable(true);
                        summaryFragment.bottomSheetFragment.show(summaryFragment.getParentFragmentManager(), summaryFragment.bottomSheetFragment.getTag());
                        Bundle arguments = new Bundle();
                        arguments.putString("viewType", "confirmation");
                        arguments.putString("content", "Do you want to resume goal?");
                        arguments.putString("button_text", summaryFragment.getResources().getString(R.string.yes));
                        summaryFragment.bottomSheetFragment.setArguments(arguments);
                        // When the user confirms, the callback sends the RESUME status request for
                        // this goal.
                        summaryFragment.bottomSheetFragment.setActionListener(new GoalDetailsResumeGoalCallback(this));
                    }
                    break;

                case R.id.txvRedeemFunds:
                    Bundle redeemEventBundle = new Bundle();
                    redeemEventBundle.putString(AnalyticsKeys.SCREEN_NAME, "Goals.GoalDetails");
                    AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_REDEEM_FUNDS_CLICK, redeemEventBundle);

                    activity = summaryFragment.requireActivity();

                    if (AppUtils.checkOnboardingComplete(activity)) {
                        // Only the exact trimmed text "100% completed" counts as a finished goal,
                        // which gets the options sheet. Any other text goes straight to the first
                        // redeem step.
                        if (GoalDetailsSummaryFragment.getTvCompleted(summaryFragment).getText().toString().trim().equals("100% completed")) {
                            // The list is cleared and then refilled so repeated taps do not
                            // duplicate options. The same list object is passed as "options" and
                            // is later indexed by position in GoalDetailsMoreInfoOptionListener,
                            // so the sheet rows and the lookups stay aligned.
                            GoalDetailsSummaryFragment.getMoreInfoModelArrayList(summaryFragment).clear();
                            GoalDetailsSummaryFragment.getMoreInfoModelArrayList(summaryFragment).addAll(GoalDetailsSummaryFragment.buildMoreInfoList(summaryFragment));
                            if (summaryFragment.bottomSheetFragmentDepositFunds.isAdded()) return;
                            summaryFragment.bottomSheetFragmentDepositFunds.setCancelable(true);
                            summaryFragment.bottomSheetFragmentDepositFunds.show(summaryFragment.getParentFragmentManager(), summaryFragment.bottomSheetFragmentDepositFunds.getTag());
                            Bundle arguments = new Bundle();
                            arguments.putString("viewType", "more_info");
                            arguments.putParcelableArrayList("options", GoalDetailsSummaryFragment.getMoreInfoModelArrayList(summaryFragment));
                            summaryFragment.bottomSheetFragmentDepositFunds.setArguments(arguments);
                            summaryFragment.bottomSheetFragmentDepositFunds.setCountListener(new GoalDetailsMoreInfoOptionListener(this));
                        } else {
                            Double expectedReturn = 0.0;

                            String paymentType;

                            // Only a type exactly equal to "one_time_payment" keeps that value. A
                            // null type or any other string becomes "monthly_payment".
                            if (summaryFragment.data.getTallaDexType() != null && summaryFragment.data.getTallaDexType().equals("one_time_payment")) {
                                paymentType = "one_time_payment";
                            } else {
                                paymentType = "monthly_payment";
                            }

                            // expectedReturn comes first from the first risk object's portfolio
                            // average return. If the risk list is empty or null, it falls back to
                            // the goal-level average return, provided that value is not the
                            // literal "null". A non-empty risk list without a portfolio return
                            // leaves 0.0. The percent is divided by 100, so "12.5" becomes 0.125.
                            // A non-numeric string throws NumberFormatException, which the outer
                            // catch prints, and the redeem screen is not opened.
                            if (summaryFragment.data.getRiskObject() != null && summaryFragment.data.getRiskObject().size() > 0 && summaryFragment.data.getRiskObject().get(0).getPortfolio() != null && summaryFragment.data.getRiskObject().get(0).getPortfolio().getAverageReturn() != null) {
                                expectedReturn = Double.parseDouble(summaryFragment.data.getRiskObject().get(0).getPortfolio().getAverageReturn()) / (double) 100;
                            } else if (summaryFragment.data != null && summaryFragment.data.getRiskObject() != null && summaryFragment.data.getRiskObject().size() <= 0 && summaryFragment.data.getAverageReturn() != null && !summaryFragment.data.getAverageReturn().equals("null")) {
                                expectedReturn = Double.valueOf(summaryFragment.data.getAverageReturn()) / (double) 100;
                            } else if (summaryFragment.data != null && summaryFragment.data.getRiskObject() == null && summaryFragment.data.getAverageReturn() != null && !summaryFragment.data.getAverageReturn().equals("null")) {
                                expectedReturn = Double.valueOf(summaryFragment.data.getAverageReturn()) / (double) 100;
                            }

                            // Extra keys are case-sensitive, so "GoalID", "CurrentValue" and
                            // "rateUsd" must match what the redeem screen reads. investedValue is
                            // passed here as the fragment's field as it stands, without parsing.
                            summaryFragment.startActivity((new Intent(summaryFragment.getActivity(), GoalRedeemFundsStep1Activity.class).putExtra("screen_from", "goal").putExtra("GoalID", summaryFragment.data.getId())).putExtra("paymentType", paymentType).putExtra("goalCompletedValue", summaryFragment.goalCompletedValue).putExtra("investedValue", summaryFragment.totalInvested).putExtra("goalCategory", summaryFragment.data.getGoalCategory()).putExtra("endDate", summaryFragment.data.getEndDate()).putExtra("expectedReturn", expectedReturn).putExtra("CurrentValue", GoalDetailsSummaryFragment.currentValue).putExtra("rateUsd", GoalDetailsSummaryFragment.getRatesUSD(summaryFragment)).putExtra("currentValueUSD", summaryFragment.currentValueUSD));
                        }
                    }
                    break;

                case R.id.txvViewAllSubTransactions:
                case R.id.txvViewAllSubTransactionsUnpause:
                case R.id.txvViewAllTransactions:
                    androidx.datastore.preferences.b_2.logViewAllClick("Goals.GoalDetails", "SIPTransaction");
                    // A new transactions sheet is built on every tap, so it carries no state from
                    // earlier opens.
                    GoalDetailsTransactionsFragment transactionsFragment = new GoalDetailsTransactionsFragment();
                    transactionsFragment.setCancelable(true);
                    Bundle transactionArguments = new Bundle();

                    transactionArguments.putString("GoalID", summaryFragment.goalId);

                    // SIP is added as text only when the monthly payment is non-null. Status is
                    // also skipped when null, so the sheet must handle missing keys.
                    if (summaryFragment.data.getMonthlyPayment() != null) {
                        transactionArguments.putString("SIP", String.valueOf(summaryFragment.data.getMonthlyPayment()));
                    }

                    transactionArguments.putString("EndDate", summaryFragment.endDate);

                    if (summaryFragment.data.getStatus() != null) {
                        transactionArguments.putString("Status", summaryFragment.data.getStatus());
                    }

                    transactionArguments.putString("currentValue", GoalDetailsSummaryFragment.currentValue);
                    // This copies whatever the transactions label currently displays, not a value
                    // from the goal data.
                    transactionArguments.putString("SipTransactions", GoalDetailsSummaryFragment.getTxvSipTransactions(summaryFragment).getText().toString());

                    transactionArguments.putSerializable("response_data", summaryFragment.data);
                    transactionsFragment.setArguments(transactionArguments);
                    // This sheet is shown through the child fragment manager, so its lifecycle is
                    // tied to the summary fragment. The other sheets here use the parent manager.
                    transactionsFragment.show(summaryFragment.getChildFragmentManager(), transactionsFragment.getTag());
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
