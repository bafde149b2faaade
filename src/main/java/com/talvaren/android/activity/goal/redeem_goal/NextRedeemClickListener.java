/*
 * Handles the nextRedeem tap on GoalRedeemFundsStep2Activity. It compares the transfer amount with
 * currentValueUSD, sets retrievalType and sellType on the activity, and then shows the redeem
 * confirmation.
 */
package com.talvaren.android.activity.goal.redeem_goal;

import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class NextRedeemClickListener extends DebouncedClickListener {

    final GoalRedeemFundsStep2Activity activity;

    public NextRedeemClickListener(GoalRedeemFundsStep2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(
            View view) {

        try {
            int id = view.getId();
            switch (id) {
                case R.id.nextRedeem:
                    // A zero transfer amount does nothing.
                    if (activity.transferAmount != 0) {
                        // An amount below currentValueUSD is partial and an exactly equal one is
                        // full. An amount above it matches neither branch, so the tap does
                        // nothing. Doubles are compared exactly, so 99.999 against 100.0 counts as
                        // partial.
                        if (activity.transferAmount < activity.currentValueUSD) {
                            activity.retrievalType = "partial_amount";
                            // A paymentMode of "bank", in any letter case, sells and withdraws;
                            // any other value only sells. Any exception here is printed by the
                            // catch below.
                            if (activity.paymentMode.equalsIgnoreCase("bank")) {
                                activity.sellType = "sell_and_withdraw";
                                GoalRedeemFundsStep2Activity.showRedeemConfirmation(activity, activity.transferAmount, activity.sellType);
                            } else {
                                activity.sellType = "sell_only";
                                GoalRedeemFundsStep2Activity.showRedeemConfirmation(activity, activity.transferAmount, activity.sellType);
                            }
                        } else if (activity.transferAmount == activity.currentValueUSD) {
                            activity.retrievalType = "full_amount";
                            if (activity.paymentMode.equalsIgnoreCase("bank")) {
                                activity.sellType = "sell_and_withdraw";
                                GoalRedeemFundsStep2Activity.showRedeemConfirmation(activity, activity.transferAmount, activity.sellType);
                            } else {
                                activity.sellType = "sell_only";
                                GoalRedeemFundsStep2Activity.showRedeemConfirmation(activity, activity.transferAmount, activity.sellType);

                            }
                        }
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
