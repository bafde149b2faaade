/*
 * Handles the next tap on GoalRedeemFundsStep1Activity. It checks the typed amount against the
 * displayed current balance, and when the amount is within the balance it opens
 * GoalRedeemFundsStep2Activity. The goal data and the parsed amount go along as extras, the amount
 * under transferAmount. Errors are shown on tilPartialAmount.
 */
package com.talvaren.android.activity.goal.redeem_goal;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class RedeemNextClickListener extends DebouncedClickListener {

    final GoalRedeemFundsStep1Activity activity;

    public RedeemNextClickListener(GoalRedeemFundsStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(
            View view) {
        try {
            int id = view.getId();

            switch (id) {
                case R.id.next:
                    // getText() is checked for null first. The text is not trimmed, so only an
                    // empty field counts as missing.
                    if ((activity.edHowMuchRedeemValueRedeemFunds.getText() != null) &&
                            !activity.edHowMuchRedeemValueRedeemFunds.getText().toString().isEmpty()) {
                        // Commas and the rupee sign are stripped before parsing, so "₹1,250.50"
                        // becomes 1250.5. Text like "₹." cannot be parsed and shows an error on
                        // the field.
                        double enteredAmount;
                        try {
                            enteredAmount = Double.parseDouble(activity.edHowMuchRedeemValueRedeemFunds.getText().toString().trim()
                                    .replace(",", "")
                                    .replace("\u20b9", ""));
                        } catch (NumberFormatException nfe) {
                            activity.tilPartialAmount.setError("You need to enter a valid amount");
                            activity.tilPartialAmount.setErrorIconDrawable(null);
                            // This break leaves the switch, so the balance parse and navigation
                            // below are skipped.
                            break;
                        }
                        // The balance text is not guarded the way the amount is. If it fails to
                        // parse, the outer catch prints the exception and nothing opens.
                        double currentBalance = Double.parseDouble(activity.txvCurrentBalance.getText().toString().trim()
                                .replace(",", "")
                                .replace("\u20b9", ""));
                        // Equal amounts pass, so the full balance can be redeemed. Example: with a
                        // balance of "₹10,000", "₹10,000.50" gives 10000.5 and this error, while
                        // "₹10,000" opens step 2 with transferAmount 10000.0.
                        if (enteredAmount > currentBalance) {
                            activity.tilPartialAmount.setError("You need to enter a smaller amount or same amount as current balance.");
                            activity.tilPartialAmount.setErrorIconDrawable(null);
                        } else {
                            // The extra keys must match what GoalRedeemFundsStep2Activity reads.
                            // transferAmount is sent as the parsed double, not the formatted text.
                            activity.startActivity(new Intent(activity, GoalRedeemFundsStep2Activity.class)
                                    .putExtra("screen_from", activity.screen_from)
                                    .putExtra("GoalID", activity.goalID)
                                    .putExtra("paymentType", activity.paymentType)
                                    .putExtra("goalCompletedValue", activity.goalCompletedValue)
                                    .putExtra("investedValue", activity.investedValue)
                                    .putExtra("goalCategory", activity.goalCategory)
                                    .putExtra("endDate", activity.endDate)
                                    .putExtra("expectedReturn", activity.expectedReturn)
                                    .putExtra("CurrentValue", activity.currentValue)
                                    .putExtra("currentValueUSD", activity.currentValueUSD)
                                    .putExtra("transferAmount", enteredAmount)
                            );
                        }
                    } else {
                        activity.tilPartialAmount.setError("You need to enter a amount");
                        activity.tilPartialAmount.setErrorIconDrawable(null);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
