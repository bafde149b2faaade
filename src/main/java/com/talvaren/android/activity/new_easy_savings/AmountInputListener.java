/*
 * Keypad listener for NewAddFundsActivity. Each change parses the typed digits into the activity's
 * amount and shows them with a rupee prefix. Only when the screen was opened from mini_modules, it
 * swaps the pay button for the external-transfer button once the amount exceeds 100000. It writes
 * straight into the activity's binding and amount fields, and reads its from field.
 */
package com.talvaren.android.activity.new_easy_savings;

import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.custom_views.CustomNumericKeyBoard;

public final class AmountInputListener implements CustomNumericKeyBoard.OnNumberPadListener {

    final NewAddFundsActivity outerActivity;
    public AmountInputListener(NewAddFundsActivity t) {
        super();
        outerActivity = t;
    }

    @Override
    public final void onNumberChanged(String s) {
        try {
            outerActivity.binding.numbericSetPasscode.clearZero();
            // Blank input shows only the rupee sign and leaves amount at its last parsed value.
            if (!s.trim().equals("")) {
                outerActivity.amount = Double.parseDouble(s);
                outerActivity.binding.edAmount.setText("₹" + AppUtils.formatIndianNumber(s));
            } else {
                outerActivity.binding.edAmount.setText("₹");
            }

            if (outerActivity.from.equalsIgnoreCase("mini_modules")) {
                // Example: 150000 shows the UPI limit error and the external-transfer button,
                // while exactly 100000 passes and restores the pay button.
                if (outerActivity.amount > 100000.0) {
                    outerActivity.binding.edAmount.setErrorText(outerActivity.getResources().getString(R.string.upi_limit_message));
                    outerActivity.binding.btnPayNow.setVisibility(View.GONE);
                    outerActivity.binding.btnTransferFundsExternally.setVisibility(View.VISIBLE);
                } else {
                    outerActivity.binding.edAmount.clearError();
                    outerActivity.binding.btnTransferFundsExternally.setVisibility(View.GONE);
                    outerActivity.binding.btnPayNow.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
