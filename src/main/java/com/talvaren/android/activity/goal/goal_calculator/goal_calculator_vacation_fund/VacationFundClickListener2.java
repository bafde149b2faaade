/*
 * Handles taps on the vacation-fund summary sheet: close it, continue to goal setup, or reopen the
 * calculator to edit. Both continue buttons strip the formatting from the shown target amount and
 * show an error sheet if the result is too long. Otherwise, when user config exists and onboarding
 * is complete, the handler closes every summary sheet, finishes the host activity, and starts
 * GoalSetupActivity with the goal's fields. All inputs come from the sheet's package-private
 * fields, which its loadGoalData fills before any click can arrive.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_vacation_fund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.create_goal.GoalSetupActivity;
import com.talvaren.android.activity.goal.goal_calculator.GoalCalculator;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Objects;

public final class VacationFundClickListener2 extends DebouncedClickListener {

    /**
     * Every branch reads this sheet's fields and its parent fragment manager, so the sheet's view
     * must already be created.
     */
    final VacationFundDetailsSheet sheet;

    public VacationFundClickListener2(VacationFundDetailsSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onDebouncedClick(View v) {
        // Any exception is only printed, so a failure leaves the sheet open with no message to the
        // user.
        try {
            switch (v.getId()) {
                case R.id.im_close5:
                    sheet.dismiss();
                    break;

                // Both ids run the same continue path.
                case R.id.tvOneTimePayment:
                case R.id.next:
                    // Amounts longer than 13 digits are rejected with an error sheet
                    if (sheet.tvToRetireValue.getText().toString().trim().replace(",", "").replace("₹", "").replace(" ", "").length() > 13) {
                        // The error sheet is one shared instance, and showing it while it is
                        // already added would throw, so a repeated tap does nothing.
                        if (sheet.bottomSheetFragmentTargetAmountError.isAdded()) {
                            return;
                        }
                        sheet.bottomSheetFragmentTargetAmountError.setCancelable(true);
                        sheet.bottomSheetFragmentTargetAmountError.show(sheet.getParentFragmentManager(), sheet.bottomSheetFragmentTargetAmountError.getTag());
                        Bundle bundle = new Bundle();
                        bundle.putString("viewType", "only_content");
                        // The target_amount_error string gets "Monthly Amount" for both of its
                        // format arguments.
                        bundle.putString("content", sheet.getResources().getString(R.string.target_amount_error, "Monthly Amount", "Monthly Amount"));
                        bundle.putString("button_text", sheet.getResources().getString(R.string.ok));
                        sheet.bottomSheetFragmentTargetAmountError.setArguments(bundle);
                    } else {
                        // If config is missing or onboarding is incomplete, the tap does nothing
                        // at all.
                        if (VacationFundDetailsSheet.getUserConfigResponse(sheet) != null) {
                            if (AppUtils.checkOnboardingComplete(sheet.requireActivity())) {
                                FragmentManager fragmentManager = sheet.getParentFragmentManager();

                                // Every VacationFundDetailsSheet in the parent manager is
                                // dismissed, this one included, so no stacked copy stays on
                                // screen.
                                for (int i = 0; i < fragmentManager.getFragments().size(); i++) {
                                    Objects.toString(fragmentManager.getFragments().get(i));
                                    if (fragmentManager.getFragments().get(i) instanceof VacationFundDetailsSheet) {
                                        ((VacationFundDetailsSheet) fragmentManager.getFragments().get(i)).dismiss();
                                    }
                                }
                                if (sheet.getActivity() != null && sheet.getActivity() instanceof GoalSetupActivity) {
                                    sheet.getActivity().finish();
                                }
                                if (sheet.getActivity() != null && sheet.getActivity() instanceof GoalCalculator) {
                                    sheet.getActivity().finish();
                                }
                                GoalSetupActivity.finishActivity();
                                // The "#" pattern with US symbols gives a whole number with no
                                // grouping or locale digits, so parseDouble accepts it; 150000.6
                                // becomes "150001" and then 150001.0.
                                sheet.startActivity(new Intent(sheet.getActivity(), GoalSetupActivity.class)
                                        .putExtra("screen", 1).putExtra("from", "GoalCalculator")
                                        .putExtra("goal_name", sheet.goalName)
                                        .putExtra("goal_target_date", sheet.fullDate)
                                        .putExtra("goal_target_amount", Double.parseDouble(new DecimalFormat("#", DecimalFormatSymbols.getInstance(Locale.US)).format(sheet.targetValue)))
                                        .putExtra("id", sheet.goalId));
                            }
                        }
                    }
                    break;
                // Unlike continue, editing leaves this sheet open and shows the calculator on top
                // in edit mode.
                case R.id.tvEditGoalCalculator:
                    VacationFundFragment vacationFundFragment = new VacationFundFragment();
                    Bundle args = new Bundle();
                    args.putString("screen", "edit_goal_calculator");
                    args.putString("goalName", sheet.goalName);
                    args.putString("fullDate", sheet.fullDate);
                    args.putString("id", sheet.goalId);
                    // The same GoalData this sheet got in its arguments goes back, so the
                    // calculator can prefill from it.
                    args.putSerializable("response_data", sheet.updatedData);
                    vacationFundFragment.setArguments(args);
                    vacationFundFragment.setCancelable(true);
                    vacationFundFragment.show(sheet.getParentFragmentManager(), vacationFundFragment.getTag());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
