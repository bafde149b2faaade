/*
 * Shows the monthly-savings explanation in the details activity's bottom sheet. On a tap it does
 * nothing if the sheet is already added. Otherwise it makes the sheet cancelable, gets an argument
 * bundle, and fills in the header, message, icon, button text and colours. The message depends on
 * the activity's remainingEasySavings.
 */
package com.talvaren.android.activity.new_easy_savings;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;

public final class EasySavingsInfoClickListener implements android.view.View.OnClickListener {
    final EasySavingsDetailsActivity outerActivity;
    public  EasySavingsInfoClickListener(EasySavingsDetailsActivity t) {
        outerActivity = t;
    }

    @Override
    public final void onClick(View view) {
        // Prevents a second show while the sheet is already attached.
        if (outerActivity.bottomSheetFragmentEasySavings.isAdded()) {
            return;
        } else {
            outerActivity.bottomSheetFragmentEasySavings.setCancelable(true);
            Bundle bundle = androidx.appcompat.app.l_2.showSheetAndNewArgs(outerActivity.bottomSheetFragmentEasySavings, outerActivity.bottomSheetFragmentEasySavings,
                    outerActivity.getSupportFragmentManager(), "viewType", "display_message");
            bundle.putString("header", outerActivity.getResources().getString(R.string.savings_this_month));
            String text;
            // Zero or negative remaining uses the full-amount text with only the monthly figure.
            // Otherwise the remaining amount, such as 250, is formatted with decimals, prefixed
            // with ₹ and passed as the second argument.
            if (outerActivity.remainingEasySavings <= 0) {
                text = outerActivity.getResources()
                        .getString(R.string.savings_this_month_deposit_full_amount_desc,
                        EasySavingsDetailsActivity.getMonthlyEasySavingsSave(outerActivity));
            } else {
                text = outerActivity.getResources().getString(R.string.savings_this_month_desc,
                        EasySavingsDetailsActivity.getMonthlyEasySavingsSave(outerActivity),
                        ("₹" + AppUtils.formatCurrencyWithDecimals(outerActivity.remainingEasySavings.toString())));
            }

            bundle.putString("content", text);
            bundle.putInt("icon", R.drawable.ic_loudspeaker_large);
            bundle.putString("button_text", outerActivity.getResources().getString(R.string.okay));
            bundle.putBoolean("bottom", false);
            bundle.putInt("headerColor", R.color.text_181636);
            bundle.putInt("contentColor", R.color.text_55555A);
            // The bundle obtained above is filled in completely before it becomes the sheet's
            // arguments.
            outerActivity.bottomSheetFragmentEasySavings.setArguments(bundle);
        }
    }
}
