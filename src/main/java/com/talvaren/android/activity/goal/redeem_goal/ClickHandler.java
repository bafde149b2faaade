/*
 * Handles debounced taps on RedeemFundsActivity: back, the current balance info, changing the
 * transfer account, and next. Next logs an analytics event, then parses the typed amount and the
 * displayed balance after removing commas and the rupee sign. It either shows an error on
 * tilPartialAmount, or records amount, retrievalType and sellType on the activity and opens the
 * redeem bottom sheet.
 */
package com.talvaren.android.activity.goal.redeem_goal;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import androidx.datastore.preferences.b_2;

public final class ClickHandler extends DebouncedClickListener {

    final RedeemFundsActivity activity;

    public ClickHandler(RedeemFundsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(
            View v) {
        try {
            switch (v.getId()) {
                case R.id.ivBack:
                    activity.onBackPressed();
                    break;
                // The info icon and the balance title share one case; both log the info click
                // before showing the info.
                case R.id.imgAvailableFundsInfo:
                case R.id.txvCurrentBalanceTitle:
                    b_2.logInfoClick("RedeemFunds", "CurrentBalance");
                    RedeemFundsActivity.showAvailableFundsInfo(activity);
                    break;
                case R.id.tvChangeTransferAmountRedeemFunds:
                    // A new sheet is created on each tap and shown with an empty tag.
                    new BankSelectionFragment().show(activity.getSupportFragmentManager(), "");
                    break;
                case R.id.next:
                    Bundle bundle = new Bundle();
                    bundle.putString(AnalyticsKeys.SCREEN_NAME, "RedeemFunds");
                    // The event is logged on every tap of next, before any check, so rejected taps
                    // are counted too.
                    AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_REDEEM_FUNDS_CLICK, bundle);
                    // The null check guards getText(). The text is not trimmed here, so only an
                    // empty field reaches the "enter a amount" error.
                    if ((activity.edHowMuchRedeemValueRedeemFunds.getText() != null) &&
                            !activity.edHowMuchRedeemValueRedeemFunds.getText().toString().isEmpty()) {
                        // Text that still does not parse, such as "₹.", throws
                        // NumberFormatException; the outer catch prints it and the tap ends there.
                        double enteredAmount = Double.parseDouble(activity.edHowMuchRedeemValueRedeemFunds.getText().toString().trim()
                                .replace(",", "")
                                .replace("\u20b9", ""));
                        double currentBalance = Double.parseDouble(activity.txvCurrentBalance.getText().toString().trim()
                                .replace(",", "")
                                .replace("\u20b9", ""));
                        // Example: with a balance of "₹5,000", "₹6,000" parses to 6000 and gets
                        // this error, "₹5,000" is a full redeem, and "₹1,200" is a partial one.
                        // Amounts are compared as exact doubles.
                        if (enteredAmount > currentBalance) {
                            activity.tilPartialAmount.setError("You need to enter a smaller amount or same amount as current balance.");
                            activity.tilPartialAmount.setErrorIconDrawable(null);
                        } else if (enteredAmount == currentBalance) {
                            // Full amount

                            activity.amount = Double.parseDouble(activity.edHowMuchRedeemValueRedeemFunds.getText().toString().trim()
                                    .replace(",", "")
                                    .replace("\u20b9", ""));
                            // The amount is stored on the activity before the zero check. A zero
                            // amount therefore updates the fields but opens no sheet.
                            activity.retrievalType = "full_amount";
                            if (activity.amount != 0) {
                                // A paymentMode of "bank", in any letter case, maps to
                                // sell_and_withdraw; any other value maps to sell_only.
                                if (activity.paymentMode.equalsIgnoreCase("bank")) {
                                    activity.sellType = "sell_and_withdraw";
                                    RedeemFundsActivity.showRedeemBottomSheet(activity, activity.amount, activity.sellType);
                                } else {
                                    activity.sellType = "sell_only";
                                    RedeemFundsActivity.showRedeemBottomSheet(activity, activity.amount, activity.sellType);
                                }
                            }
                        } else {
                            activity.amount = Double.parseDouble(activity.edHowMuchRedeemValueRedeemFunds.getText().toString().trim()
                                    .replace(",", "")
                                    .replace("\u20b9", ""));
                            // Same flow as the full amount branch, differing only in
                            // retrievalType.
                            activity.retrievalType = "partial_amount";
                            if (activity.amount != 0) {
                                if (activity.paymentMode.equalsIgnoreCase("bank")) {
                                    activity.sellType = "sell_and_withdraw";
                                    RedeemFundsActivity.showRedeemBottomSheet(activity, activity.amount, activity.sellType);
                                } else {
                                    activity.sellType = "sell_only";
                                    RedeemFundsActivity.showRedeemBottomSheet(activity, activity.amount, activity.sellType);
                                }
                            }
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
