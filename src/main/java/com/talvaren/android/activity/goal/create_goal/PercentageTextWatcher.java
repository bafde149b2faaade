/*
 * Watches the step-up percentage field tvPerAmount of GoalSetupStepUpActivity and keeps its text
 * at most 100, with at most one decimal digit and no dot after "100". On each non-empty change it
 * detaches itself, reformats the text, and stores the parsed value in percentage_investment. It
 * then rewrites tvHeader3 with the percent and the resulting monthly increase (monthly payment ×
 * percent / 100) for nextYear, refreshes the step-up buttons and sends a step-up request. Emptying
 * the field resets the percentage to 0 and hides card_bottom without sending a request.
 * afterTextChanged only refreshes the proceed button.
 */
package com.talvaren.android.activity.goal.create_goal;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;

public final class PercentageTextWatcher implements TextWatcher {

    /**
     * The watcher removes and re-adds itself on this activity's tvPerAmount, so it must be
     * attached to that same view.
     */
    final GoalSetupStepUpActivity stepUpActivity;

    public PercentageTextWatcher(GoalSetupStepUpActivity stepUpActivity) {
        this.stepUpActivity = stepUpActivity;
    }

    /**
     * Refreshes the proceed button after every edit, including one that empties the field.
     */
    @Override
	public final void afterTextChanged(final Editable editable) {
		stepUpActivity.updateProceedButton();
	}

	@Override
	public final void beforeTextChanged(final CharSequence charSequence, final int start, final int count,
			final int after) {

	}

	@Override
	public final void onTextChanged(final CharSequence charSequence, final int start, final int before,
			final int count) {
		try {

			// Empty text needs no rewriting, so the watcher stays attached. The header shows a 0
			// percent increase, because monthly payment × 0 / 100 is 0.
			if (charSequence.toString().equals("")) {
				// Stores 0 so later reads of percentage_investment do not keep the last typed
				// value.
				stepUpActivity.percentage_investment = 0;
				stepUpActivity.tvHeader3.setText(
						(AppUtils.formatDoubleOneDecimal(stepUpActivity.percentage_investment)) + stepUpActivity.getResources().getString(R.string.increase_would_be_text)
								+ (AppUtils.formatCurrencyWithDecimals((stepUpActivity.data.getMonthlyPayment() * stepUpActivity.percentage_investment / 100) + ""))
								+ stepUpActivity.getResources().getString(R.string.increase_in_monthly_investment_text) + " " + stepUpActivity.nextYear);
				// card_bottom is hidden only on this empty path. The non-empty path never shows it
				// again from here.
				stepUpActivity.card_bottom.setVisibility(View.GONE);

				GoalSetupStepUpActivity.updateStepUpButtons(stepUpActivity);
			} else {

				stepUpActivity.updateProceedButton();

				// Detach while rewriting the text so the change does not re-enter this watcher
				stepUpActivity.tvPerAmount.removeTextChangedListener(this);
				stepUpActivity.tvPerAmount
						.setText(AppUtils.formatDecimal(charSequence.toString()));
				try {
					// A minus sign anywhere, or a lone ".", is left as typed. The cursor moves to
					// the end and the watcher is re-attached, but percentage_investment, the
					// header and the request are not updated. Only the step-up buttons are
					// refreshed, below.
					if (stepUpActivity.tvPerAmount.getText().toString().contains("-") || stepUpActivity.tvPerAmount.getText().toString().trim().equals(".")) {
						stepUpActivity.tvPerAmount.setSelection(stepUpActivity.tvPerAmount.getText().length());
						stepUpActivity.tvPerAmount.addTextChangedListener(this);
					} else {

						try {
							// Cap the percentage at 100
							if (Double.parseDouble(stepUpActivity.tvPerAmount.getText().toString()) > 100) {
								stepUpActivity.tvPerAmount.setText("100");
								stepUpActivity.tvPerAmount.setSelection(stepUpActivity.tvPerAmount.getText().length());
								stepUpActivity.tvPerAmount.addTextChangedListener(this);

								if (stepUpActivity.tvPerAmount.getText().toString().startsWith(".")) {
									// A leading dot gets a "0" prepended so ".5" parses as 0.5.
									// The same pattern repeats in each branch below.
									stepUpActivity.percentage_investment = Double.parseDouble("0" + stepUpActivity.tvPerAmount.getText().toString());
								} else {
									stepUpActivity.percentage_investment = Double.parseDouble(stepUpActivity.tvPerAmount.getText().toString());
								}
								stepUpActivity.tvHeader3.setText(
										(AppUtils.formatDoubleOneDecimal(stepUpActivity.percentage_investment)) + stepUpActivity.getResources().getString(R.string.increase_would_be_text)
												+ (AppUtils.formatCurrencyWithDecimals((stepUpActivity.data.getMonthlyPayment() * stepUpActivity.percentage_investment / 100) + ""))
												+ stepUpActivity.getResources().getString(R.string.increase_in_monthly_investment_text) + " " + stepUpActivity.nextYear);

								GoalSetupStepUpActivity.updateStepUpButtons(stepUpActivity);
								// The request uses the percentage just stored, so it must follow
								// the assignment above.
								stepUpActivity.sendStepUpRequest();

								// The capped and trimmed branches send the step-up request and
								// return. The listener was re-attached just above.
								return;
							} else if (stepUpActivity.tvPerAmount.getText().toString().trim().equals("100.")) {
								// No decimals allowed after 100: drop the trailing dot
								stepUpActivity.tvPerAmount.setText(stepUpActivity.tvPerAmount.getText().toString().substring(0, stepUpActivity.tvPerAmount.getText().toString().length() - 1));
								// Each rewriting branch moves the cursor to the end and
								// re-attaches the watcher before updating state, because setText
								// left the cursor at the start.
								stepUpActivity.tvPerAmount.setSelection(stepUpActivity.tvPerAmount.getText().length());
								stepUpActivity.tvPerAmount.addTextChangedListener(this);

								if (stepUpActivity.tvPerAmount.getText().toString().startsWith(".")) {
									stepUpActivity.percentage_investment = Double.parseDouble("0" + stepUpActivity.tvPerAmount.getText().toString());
								} else {
									stepUpActivity.percentage_investment = Double.parseDouble(stepUpActivity.tvPerAmount.getText().toString());
								}
								stepUpActivity.tvHeader3.setText(
										(AppUtils.formatDoubleOneDecimal(stepUpActivity.percentage_investment)) + stepUpActivity.getResources().getString(R.string.increase_would_be_text)
												+ (AppUtils.formatCurrencyWithDecimals((stepUpActivity.data.getMonthlyPayment() * stepUpActivity.percentage_investment / 100) + ""))
												+ stepUpActivity.getResources().getString(R.string.increase_in_monthly_investment_text) + " " + stepUpActivity.nextYear);

								GoalSetupStepUpActivity.updateStepUpButtons(stepUpActivity);
								stepUpActivity.sendStepUpRequest();

								return;
							} else if (stepUpActivity.tvPerAmount.getText().toString().trim().contains(".") &&
								stepUpActivity.tvPerAmount.getText().toString().trim().split("\\.").length > 1 &&
								stepUpActivity.tvPerAmount.getText().toString().trim().split("\\.")[1].length() > 1) {
								// Allow only one decimal place: drop the last typed digit
								stepUpActivity.tvPerAmount.setText(stepUpActivity.tvPerAmount.getText().toString().substring(0, stepUpActivity.tvPerAmount.getText().toString().length() - 1));
								stepUpActivity.tvPerAmount.setSelection(stepUpActivity.tvPerAmount.getText().length());
								stepUpActivity.tvPerAmount.addTextChangedListener(this);

								if (stepUpActivity.tvPerAmount.getText().toString().startsWith(".")) {
									stepUpActivity.percentage_investment = Double.parseDouble("0" + stepUpActivity.tvPerAmount.getText().toString());
								} else {
									stepUpActivity.percentage_investment = Double.parseDouble(stepUpActivity.tvPerAmount.getText().toString());
								}
								stepUpActivity.tvHeader3.setText(
										(AppUtils.formatDoubleOneDecimal(stepUpActivity.percentage_investment)) + stepUpActivity.getResources().getString(R.string.increase_would_be_text)
												+ (AppUtils.formatCurrencyWithDecimals((stepUpActivity.data.getMonthlyPayment() * stepUpActivity.percentage_investment / 100) + ""))
												+ stepUpActivity.getResources().getString(R.string.increase_in_monthly_investment_text) + " " + stepUpActivity.nextYear);

								GoalSetupStepUpActivity.updateStepUpButtons(stepUpActivity);
								stepUpActivity.sendStepUpRequest();

								return;
                            } else if (stepUpActivity.tvPerAmount.getText().toString().startsWith(".")) {
								// Only text that needed no rewriting reaches here. Its step-up
								// request is sent after the header update below.
								stepUpActivity.percentage_investment = Double.parseDouble("0" + stepUpActivity.tvPerAmount.getText().toString());
							} else {
								// For example, "7.5" stays as typed and gives 7.5. With a monthly
								// payment of 2000 the header shows an increase of 2000 × 7.5 / 100
								// = 150.
								stepUpActivity.percentage_investment = Double.parseDouble(stepUpActivity.tvPerAmount.getText().toString());
							}
							stepUpActivity.tvHeader3.setText(
									(AppUtils.formatDoubleOneDecimal(stepUpActivity.percentage_investment)) + stepUpActivity.getResources().getString(R.string.increase_would_be_text)
											+ (AppUtils.formatCurrencyWithDecimals((stepUpActivity.data.getMonthlyPayment() * stepUpActivity.percentage_investment / 100) + ""))
											+ stepUpActivity.getResources().getString(R.string.increase_in_monthly_investment_text) + " " + stepUpActivity.nextYear);
							stepUpActivity.sendStepUpRequest();
						} catch (Exception e) {
							e.printStackTrace();
						}

						// Reached after the normal path and after a caught parse failure. The
						// three rewriting branches re-attach and return before this point.
						stepUpActivity.tvPerAmount.setSelection(stepUpActivity.tvPerAmount.getText().length());
						stepUpActivity.tvPerAmount.addTextChangedListener(this);
					}

					// Runs for both the minus/dot path and the normal path. The returning branches
					// refresh the buttons themselves.
					GoalSetupStepUpActivity.updateStepUpButtons(stepUpActivity);

				} catch (Exception e) {
					// An exception here stops the update and only prints its stack trace; no error
					// is shown on screen.
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
