/*
 * Handles debounced taps on the vehicle goal summary sheet and tells them apart by view id: close
 * dismisses the sheet, next and the one-time payment view confirm the goal, and the edit view
 * opens the calculator prefilled with the sheet's data. It reads the fragment's package-level
 * fields directly. On confirm it closes the calculator screens before starting a fresh goal setup
 * screen. Any exception in a branch is printed, and the tap has no further effect.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_dream_vehicle;

import android.annotation.SuppressLint;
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

public final class DreamVehicleClickListener2 extends DebouncedClickListener {
    final DreamVehicleFragment fragment;

    public DreamVehicleClickListener2(DreamVehicleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public final void onDebouncedClick(View clickedView) {
        try {
            switch (clickedView.getId()) {
                case R.id.im_close5: {
                    fragment.dismiss();
                    break;
                }
                case R.id.next:
                case R.id.tvOneTimePayment:
                    // The displayed target is stripped of commas, ₹ and spaces before its length
                    // is counted, so "₹ 1,23,45,678" counts as the 8 characters of "12345678".
                    String targetValue = fragment.tvToRetireValue.getText().toString().trim().replace(",", "").replace("₹", "").replace(" ", "");
                    // Target amounts longer than 13 digits are rejected with an error sheet
                    if (targetValue.length() > 13) {
                        // The error sheet is a single instance held by the fragment; the isAdded
                        // check stops a second tap from showing it twice.
                        if (!fragment.bottomSheetFragmentTargetAmountError.isAdded()) {
                            fragment.bottomSheetFragmentTargetAmountError.setCancelable(true);
                            fragment.bottomSheetFragmentTargetAmountError.show(fragment.getParentFragmentManager(), fragment.bottomSheetFragmentTargetAmountError.getTag());
                            Bundle args = new Bundle();
                            args.putString("viewType", "only_content");
                            args.putString("content", fragment.getResources().getString(R.string.target_amount_error, "Vehicle Price", "Vehicle Price"));
                            args.putString("button_text", fragment.getResources().getString(R.string.ok));
                            fragment.bottomSheetFragmentTargetAmountError.setArguments(args);
                        }
                    } else {
                        // Confirming needs a cached user config and completed onboarding; if
                        // either check fails the tap does nothing.
                        if (DreamVehicleFragment.getUserConfigResponse(fragment) != null) {
                            if (AppUtils.checkOnboardingComplete(fragment.requireActivity())) {
                                FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
                                // Each DreamVehicleFragment found in the parent fragment manager
                                // is dismissed before the host activity is finished.
                                for (int i = 0; i < parentFragmentManager.getFragments().size(); i++) {
                                    Objects.toString(parentFragmentManager.getFragments().get(i));
                                    if (parentFragmentManager.getFragments().get(i) instanceof DreamVehicleFragment) {
                                        ((DreamVehicleFragment) parentFragmentManager.getFragments().get(i)).dismiss();
                                    }
                                }
                                // The host is finished only when it is a GoalSetupActivity or a
                                // GoalCalculator; other host types are left running.
                                if (fragment.getActivity() != null && fragment.getActivity() instanceof GoalSetupActivity) {
                                    fragment.getActivity().finish();
                                }
                                if (fragment.getActivity() != null && fragment.getActivity() instanceof GoalCalculator) {
                                    fragment.getActivity().finish();
                                }
                                GoalSetupActivity.finishActivity();
                                // The new setup screen opens at screen 1, with the goal's name,
                                // target date, target amount and id carried as extras.
                                Intent intent = new Intent(fragment.getActivity(), GoalSetupActivity.class);
                                intent.putExtra("screen", 1);
                                intent.putExtra("from", "GoalCalculator");
                                intent.putExtra("goal_name", fragment.goalName);
                                intent.putExtra("goal_target_date", fragment.fullDate);
                                // Formatting with "#" rounds the target half-even to a whole
                                // number with no grouping, e.g. 850000.5 becomes "850000" and then
                                // 850000.0. Locale.US keeps the digits ASCII so parseDouble can
                                // read them.
                                double myNumber = Double.parseDouble(new DecimalFormat("#", DecimalFormatSymbols.getInstance(Locale.US)).format(fragment.targetValue));
                                intent.putExtra("goal_target_amount", myNumber);
                                intent.putExtra("id", fragment.goalId);
                                fragment.startActivity(intent);
                            }
                        }
                    }
                    break;
                case R.id.tvEditGoalCalculator: {
                    // The edit calculator opens as a new sheet in the parent manager, prefilled
                    // with the current name, date, id and GoalDetails, with the "screen" argument
                    // set to edit mode.
                    GoalCalculatorDreamVehicleFragment editCalculatorFragment3 = new GoalCalculatorDreamVehicleFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("screen", "edit_goal_calculator");
                    bundle.putString("goalName", fragment.goalName);
                    bundle.putString("fullDate", fragment.fullDate);
                    bundle.putString("id", fragment.goalId);
                    bundle.putSerializable("response_data", fragment.updatedData);
                    editCalculatorFragment3.setArguments(bundle);
                    editCalculatorFragment3.setCancelable(true);
                    editCalculatorFragment3.show(fragment.getParentFragmentManager(), editCalculatorFragment3.getTag());
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
