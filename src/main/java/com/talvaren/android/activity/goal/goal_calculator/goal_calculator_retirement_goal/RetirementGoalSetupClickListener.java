/*
 * Handles debounced clicks on RetirementCalculatorSheet's close, next, one-time payment and edit
 * views, choosing by view id and reading the sheet's fields. Close dismisses the sheet. One-time
 * payment logs and then runs the next-button path. That path checks the shown target amount and
 * either shows an error sheet or closes the summary sheets and the hosting screen and opens
 * GoalSetupActivity. Edit opens a RetirementGoalCalculatorSheet loaded with the goal. Any
 * exception is printed and the click ends.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_retirement_goal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.create_goal.GoalSetupActivity;
import com.talvaren.android.activity.goal.goal_calculator.GoalCalculator;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Objects;

public final class RetirementGoalSetupClickListener extends DebouncedClickListener {
    final RetirementCalculatorSheet sheet;

    public RetirementGoalSetupClickListener(RetirementCalculatorSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onDebouncedClick(View view) {
        try {
            // Only these four ids are handled; clicks from any other view match no case and do
            // nothing.
            switch (view.getId()) {
                case R.id.im_close5:
                    sheet.dismiss();
                    break;
                case R.id.tvOneTimePayment:
                    androidx.datastore.preferences.b_2.logGoalOneTimePaymentClick("GoalCalculator");
                    // continues with the same goal setup flow as the next button
                case R.id.next: {
                    Bundle bundle = new Bundle();
                    bundle.putString(AnalyticsKeys.SCREEN_NAME, "Goals.goalCalculator");
                    AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_GOAL_CALCULATOR__GOAL_SETUP_CLICK, bundle);

                    // The amount is read back from the displayed text rather than from
                    // targetValue, so it reflects whatever populateViews wrote.
                    String amountEntered = sheet.tvToRetireValue.getText().toString();
                    // Example: "₹12,345,678" becomes "12345678". Characters other than commas, the
                    // rupee sign and spaces, such as a decimal point, stay and count toward the
                    // length.
                    String plainAmount = amountEntered.trim().replace(",", "").replace("₹", "").replace(" ", "");
                    int maxLength = 13;
                    // More than 13 characters, e.g. a 14-digit amount, shows the error instead of
                    // moving on; exactly 13 is accepted.
                    if (plainAmount.length() > maxLength) {
                        // A repeat click while the reused error sheet is showing does nothing.
                        if (sheet.bottomSheetFragmentTargetAmountError.isAdded()) {
                            return;
                        }
                        sheet.bottomSheetFragmentTargetAmountError.setCancelable(true);
                        sheet.bottomSheetFragmentTargetAmountError.show(sheet.getParentFragmentManager(), sheet.bottomSheetFragmentTargetAmountError.getTag());
                        Bundle args = new Bundle();
                        args.putString("viewType", "only_content");
                        args.putString("content", sheet.getResources().getString(R.string.target_amount_error, "Monthly Expenses", "Monthly Expenses"));
                        args.putString("button_text", sheet.getResources().getString(R.string.ok));
                        sheet.bottomSheetFragmentTargetAmountError.setArguments(args);
                    }
                    else if (RetirementCalculatorSheet.getUserConfig(sheet) != null && AppUtils.checkOnboardingComplete(sheet.requireActivity()) && (sheet.getArguments() == null || !sheet.getArguments().containsKey("option"))) {
                        FragmentManager manager = sheet.getParentFragmentManager();
                        // Dismisses every RetirementCalculatorSheet in the parent manager, this
                        // one included, so none stays over the new screen.
                        for (int index = 0; index < manager.getFragments().size(); index++) {
                            Objects.toString(manager.getFragments().get(index));
                            if (manager.getFragments().get(index) instanceof RetirementCalculatorSheet) {
                                ((RetirementCalculatorSheet) manager.getFragments().get(index)).dismiss();
                            }
                        }
                        // The hosting activity is finished only if it is a GoalSetupActivity or a
                        // GoalCalculator; any other host stays open.
                        if (sheet.getActivity() != null) {
                            if (sheet.getActivity() instanceof GoalSetupActivity) {
                                sheet.getActivity().finish();
                            }
                        }

                        if (sheet.getActivity() != null) {
                            if (sheet.getActivity() instanceof GoalCalculator) {
                                sheet.getActivity().finish();
                            }
                        }


                        GoalSetupActivity.finishActivity();
                        // Opens GoalSetupActivity on screen 1 with the goal's name, id, retirement
                        // date and target. updatedData is loaded only in the non-option mode, and
                        // if it is null, getRetirementDate throws and the outer catch ends the
                        // click. The target is rounded to a whole number using the "#" pattern and
                        // Locale.US symbols so that parseDouble can read it, e.g. 2500000.4 gives
                        // 2500000.0. The date goes from "05-03-2045" to "05 Mar, 2045".
                        sheet.startActivity(new Intent(sheet.getActivity(), GoalSetupActivity.class)
                                .putExtra("screen", 1)
                                .putExtra("from", "GoalCalculator")
                                .putExtra("goal_name", sheet.goalName)
                                .putExtra("goal_target_date", AppUtils.convertDateFormat(sheet.updatedData.getRetirementDate(), "dd-MM-yyyy", "dd MMM, yyyy"))
                                .putExtra("goal_target_amount", Double.parseDouble(new DecimalFormat("#", new DecimalFormatSymbols(Locale.US)).format(sheet.targetValue)))
                                .putExtra("id", sheet.goalId));
                    }

                    break;
                }
                // Opens the editing sheet on top of this one, passing the goal back under
                // "response_data".
                case R.id.tvEditGoalCalculator: {
                    androidx.datastore.preferences.b_2.logEditClick("GoalCalculator","goalDetails");

                    // An "option" key with any value other than "option2" makes the edit click do
                    // nothing after logging.
                    if (sheet.getArguments() != null && sheet.getArguments().containsKey("option")) {
                        if (sheet.option.equals("option2")) {
                            RetirementGoalCalculatorSheet retirementGoalCalculatorSheet = new RetirementGoalCalculatorSheet();
                            Bundle bundle = new Bundle();
                            bundle.putString("screen", "edit_goal_calculator_option2");
                            bundle.putString("goalName", sheet.goalName);
                            bundle.putString("id", sheet.goalId);
                            // The editing sheet receives the same mode flag along with the
                            // GoalPlan under "response_data".
                            bundle.putString("option", "option2");
                            bundle.putSerializable("response_data", sheet.updatedDataOption2);
                            retirementGoalCalculatorSheet.setArguments(bundle);
                            retirementGoalCalculatorSheet.setCancelable(true);
                            retirementGoalCalculatorSheet.show(sheet.getParentFragmentManager(), retirementGoalCalculatorSheet.getTag());
                        }
                    } else {
                        // Plain mode passes the RetirementPlan and the "edit_goal_calculator"
                        // screen key, with no "option" entry.
                        RetirementGoalCalculatorSheet retirementGoalCalculatorSheet = new RetirementGoalCalculatorSheet();
                        Bundle bundle = new Bundle();
                        bundle.putString("screen", "edit_goal_calculator");
                        bundle.putString("goalName", sheet.goalName);
                        bundle.putString("id", sheet.goalId);
                        bundle.putSerializable("response_data", sheet.updatedData);
                        retirementGoalCalculatorSheet.setArguments(bundle);
                        retirementGoalCalculatorSheet.setCancelable(true);
                        retirementGoalCalculatorSheet.show(sheet.getParentFragmentManager(), retirementGoalCalculatorSheet.getTag());
                    }

                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
