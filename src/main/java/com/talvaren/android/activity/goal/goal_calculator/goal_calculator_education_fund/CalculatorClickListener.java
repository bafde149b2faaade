/*
 * Handles taps on the education fund result sheet. Close dismisses the sheet. Edit reopens the
 * input fragment with the current goal data. Next and one-time payment first check the displayed
 * target amount, then hand the goal to GoalSetupActivity. A too-long amount shows an error sheet
 * instead. On success it dismisses every EducationFundCalculatorFragment2 in the parent manager,
 * finishes a GoalSetupActivity or GoalCalculator host, and starts a fresh GoalSetupActivity.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_education_fund;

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

public final class CalculatorClickListener extends DebouncedClickListener {
	final EducationFundCalculatorFragment2 fragment;

	public CalculatorClickListener(EducationFundCalculatorFragment2 fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onDebouncedClick(View view) {
		try {
			switch (view.getId()) {
				case R.id.im_close5:
					fragment.dismiss();
					break;
				case R.id.tvEditGoalCalculator:
					EducationFundCalculatorFragment df = new EducationFundCalculatorFragment();
					Bundle bundle = new Bundle();
					bundle.putString("screen", "edit_goal_calculator");
					bundle.putString("goalName", fragment.goalName);
					bundle.putString("id", fragment.goalId);
					// updatedData is the CollegeGoal read from "response_data" and may be null
					// when none was passed.
					bundle.putSerializable("response_data", fragment.updatedData);
					bundle.putString("fullDate", fragment.fullDate);
					df.setArguments(bundle);
					df.setCancelable(true);
					df.show(fragment.getParentFragmentManager(), df.getTag());
					break;

				case R.id.next:
				case R.id.tvOneTimePayment:
					// The amount is read back from the displayed text rather than from
					// targetValue. For example, "₹ 12,34,567" becomes "1234567", which has 7
					// characters and passes the length check.
					String targetAmount = fragment.tvToRetireValue.getText().toString().trim().replace(",","").replace("₹","").replace(" ","");
					if (targetAmount.length() > 13) {
						// The error sheet is one reused instance, so a repeated tap while it is
						// already added returns here instead of adding it a second time.
						if (fragment.bottomSheetFragmentTargetAmountError.isAdded()) {
							return;
						}
						fragment.bottomSheetFragmentTargetAmountError.setCancelable(true);
						fragment.bottomSheetFragmentTargetAmountError.show(fragment.getParentFragmentManager(), fragment.bottomSheetFragmentTargetAmountError.getTag());
						// show() only commits a queued transaction, so these arguments are in
						// place before the sheet is created.
						Bundle amountErrorBundle = new Bundle();
						amountErrorBundle.putString("viewType", "only_content");
						amountErrorBundle.putString("content", fragment.getResources().getString(R.string.target_amount_error, "Start Date", "Start Date"));
						amountErrorBundle.putString("button_text", fragment.getResources().getString(R.string.ok));
						fragment.bottomSheetFragmentTargetAmountError.setArguments(amountErrorBundle);

					} else {
						// The hand-off needs both a user config captured in onCreate and completed
						// onboarding; otherwise the tap does nothing.
						if (EducationFundCalculatorFragment2.getUserConfigResponse(fragment) != null &&
								AppUtils.checkOnboardingComplete(fragment.requireActivity())
						) {
							FragmentManager fragmentManager = fragment.getParentFragmentManager();

							for (int idx = 0; idx < fragmentManager.getFragments().size(); idx++) {
								fragmentManager.getFragments().get(idx);

								if (fragmentManager.getFragments().get(idx) instanceof EducationFundCalculatorFragment2) {
									EducationFundCalculatorFragment2 f = (EducationFundCalculatorFragment2) fragmentManager.getFragments().get(idx);
									f.dismiss();
								}
							}

							if (fragment.getActivity() != null && fragment.getActivity() instanceof GoalSetupActivity) {
								fragment.getActivity().finish();
							}
							if (fragment.getActivity() != null && fragment.getActivity() instanceof GoalCalculator) {
								fragment.getActivity().finish();
							}
							GoalSetupActivity.finishActivity();
							// Pattern "#" in Locale.ROOT gives an ungrouped whole number with
							// ASCII digits that parseDouble can read, e.g. targetValue 250000.4
							// becomes "250000" and then 250000.0.
							fragment.startActivity(new Intent(fragment.getActivity(), GoalSetupActivity.class)
									.putExtra("screen", 1)
									.putExtra("from", "GoalCalculator")
									.putExtra("goal_name", fragment.goalName).
											putExtra("goal_target_date", fragment.fullDate)
									.putExtra("goal_target_amount", Double.parseDouble(new DecimalFormat("#", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(fragment.targetValue)))
									.putExtra("id", fragment.goalId)
							);
						}
					}
					break;
			}
		} catch (Exception e) {
			// Any failure is printed and swallowed, so the tap just has no effect.
			e.printStackTrace();
		}
	}
}
