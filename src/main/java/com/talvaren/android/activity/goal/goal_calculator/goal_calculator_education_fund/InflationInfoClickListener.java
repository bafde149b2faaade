/*
 * Opens an "impact of inflation" info sheet when the expenses-with-inflation title is tapped. It
 * reuses the fragment's bottomSheetFragmentSecond and returns early while that sheet is already
 * added. It shows the sheet through the activity's support fragment manager and then sets its
 * arguments before the queued transaction runs. Failures, such as no attached activity, are
 * printed and ignored.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_education_fund;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.R;

public final class InflationInfoClickListener implements View.OnClickListener {
	final EducationFundCalculatorFragment2 fragment;

	public InflationInfoClickListener(EducationFundCalculatorFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		try {
			if (fragment.bottomSheetFragmentSecond.isAdded()) {
				return;
			}
			fragment.bottomSheetFragmentSecond.setCancelable(true);
			fragment.bottomSheetFragmentSecond.show(fragment.getActivity().getSupportFragmentManager(), fragment.bottomSheetFragmentSecond.getTag());

			Bundle args = new Bundle();
			args.putString("viewType", "display_message");
			args.putString("header", fragment.getResources().getString(R.string.impact_of_inflation));
			args.putString("content", fragment.getResources().getString(R.string.the_rate_inflation));
			args.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
			args.putInt("headerColor", R.color.adhar_text);
			args.putInt("contentColor", R.color.text_55555A);
			args.putString("button_text", fragment.getResources().getString(R.string.okay));
			fragment.bottomSheetFragmentSecond.setArguments(args);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
