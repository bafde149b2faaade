/*
 * Reformats the optional-payment field of GoalSetupOptionalPaymentActivity as rupee currency after
 * each edit and updates the UI that depends on it. When the field is empty or below
 * MINIMUM_VALIDATION, it restores the plan's monthly payment text and hides the alert. Otherwise
 * it requests a target calculation. The watcher removes itself around its own setText so that edit
 * does not call afterTextChanged again.
 */
package com.talvaren.android.activity.goal.create_goal;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.talvaren.android.common_for_app.AppUtils;

public final class OptionalPaymentTextWatcher implements TextWatcher {

    /**
     * The activity's fields are read and written directly.
     */
    final GoalSetupOptionalPaymentActivity activity;

    public OptionalPaymentTextWatcher(GoalSetupOptionalPaymentActivity goalSetupOptionalPaymentActivity) {
        this.activity = goalSetupOptionalPaymentActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {

        String updatedAmount = editable.toString();
        // Need to change format like 100000 to 1,00,000

        if (activity.etHeaderOH4.getText().toString().trim().replace(",", "").replace("₹", "").equals("") ||
                !(Double.parseDouble(activity.etHeaderOH4.getText().toString().trim().replace(",", "").replace("₹", "")) >= AppUtils.MINIMUM_VALIDATION)) {
            // This is the empty or below-minimum branch. Text that is not numeric makes
            // parseDouble in the condition throw, and that happens outside any try here.
            activity.updateProceedButtonState();
            activity.tvNewMonthlyInvestAmount.setText("₹" + AppUtils.formatCurrency(String.valueOf(activity.dataDetails.getMonthlyPayment())));
            activity.ivAlert.setVisibility(View.GONE);
            activity.tvAlert.setVisibility(View.GONE);
            // Removed before setText, which would otherwise call this method again.
            activity.etHeaderOH4.removeTextChangedListener(this);
            // An empty field is left as it is, so clearing the field does not put back a lone "₹".
            if (!editable.toString().trim().replace(",", "").replace("₹", "").equals("")) {
                try {
                    if (updatedAmount.contains(",")) {
                        updatedAmount = updatedAmount.replaceAll(",", "");
                    }
                    if (updatedAmount.contains("₹")) {
                        updatedAmount = updatedAmount.replaceAll("₹", "");
                    }
                    // Only the first 8 characters are kept before formatting, e.g. "123456789"
                    // becomes "12345678", which is then formatted with a "₹" prefix.
                    updatedAmount = "₹" + AppUtils.formatCurrency(updatedAmount.length() > 8 ? updatedAmount.substring(0, 8) : updatedAmount);
                    activity.etHeaderOH4.setText(updatedAmount);
                    // setText moves the cursor, so it is placed back at the end.
                    activity.etHeaderOH4.setSelection(activity.etHeaderOH4.getText().length());
                } catch (Exception e) {
                    e.printStackTrace();

                }


            }
            // Attached again so the next user edit is handled.
            activity.etHeaderOH4.addTextChangedListener(this);

        } else {

            // Reached only when the amount is at or above MINIMUM_VALIDATION.
            activity.etHeaderOH4.removeTextChangedListener(this);
            try {
                if (updatedAmount.contains(",")) {
                    updatedAmount = updatedAmount.replaceAll(",", "");
                }
                if (updatedAmount.contains("₹")) {
                    updatedAmount = updatedAmount.replaceAll("₹", "");
                }

                updatedAmount = "₹" + AppUtils.formatCurrency(updatedAmount.length() > 8 ? updatedAmount.substring(0, 8) : updatedAmount);
                activity.etHeaderOH4.setText(updatedAmount);
                activity.etHeaderOH4.setSelection(activity.etHeaderOH4.getText().length());

            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.etHeaderOH4.addTextChangedListener(this);
            // The reformatted text is parsed again, so the calculation is requested only if the
            // truncated value still meets the minimum.
            if (Double.parseDouble(activity.etHeaderOH4.getText().toString().trim().replace(",", "").replace("₹", "")) >= AppUtils.MINIMUM_VALIDATION) {
                activity.requestTargetCalculation();
            }
            // Runs after any calculation request, whichever way the check above went.
            activity.updateProceedButtonState();
        }

    }
}
