/*
 * Decides what the review transfer screen's main button does, based on the text it currently
 * shows. Upload or re-upload statement text opens the bank statement upload flow. Add funds text
 * either shows the UPI add-funds sheet or launches the UPI add screen, with extras chosen by the
 * from type. Any other text counts as a transfer: analytics are logged, then data completeness and
 * MPIN checks run before the activity's transfer step. One outer catch prints any failure.
 */
package com.talvaren.android.activity.minimodule.yes_bank;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_easy_savings.NewAddViaUpiActivity;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;

public final class TransferButtonClickListener extends DebouncedClickListener {
    final ReviewTransferDetailsActivityNew activity;

    public TransferButtonClickListener(ReviewTransferDetailsActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        try {
            // Labels are compared case-insensitively with string resources, so the button's
            // current text acts as this screen's state. Changing a label string or setting the
            // text in another way changes which branch runs.
            if (!activity.binding.btnTransfer.getText().toString().equalsIgnoreCase(activity.getString(R.string.upload_bank_statement_to_transfer)) && !activity.binding.btnTransfer.getText().toString().equalsIgnoreCase(activity.getString(R.string.re_upload_bank_statement))) {
                if (activity.binding.btnTransfer.getText().toString().equalsIgnoreCase(activity.getString(R.string.add_funds_to_yes_bank_acc))) {
                    // Without an account key, the UPI add-funds sheet is shown instead of the UPI
                    // screen, and the method returns early.
                    if (!activity.isAccountKeyPresent) {
                        try {
                            // The isAdded check stops a repeat tap from showing the same fragment
                            // instance twice, which would throw.
                            if (!activity.addFundsUpiBottomFragment.isAdded()) {
                                activity.addFundsUpiBottomFragment.setCancelable(true);
                                activity.addFundsUpiBottomFragment.show(activity.getSupportFragmentManager(), activity.addFundsUpiBottomFragment.getTag());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    AppUtils.logScreenEvent(activity, "Add_money_YES_bank_click", "ReviewTransferDetailsActivity");
                    Intent i = new Intent(activity, NewAddViaUpiActivity.class);
                    // For pro or UPIPaymentStatusSuccess from types, the UPI screen gets the
                    // amount, screenFrom pro and the order subtype. If the from type is none of
                    // these or goal, including null, nothing is launched after the screen event.
                    if (ReviewTransferDetailsActivityNew.getFromType(activity) != null && (ReviewTransferDetailsActivityNew.getFromType(activity).equalsIgnoreCase("pro") || ReviewTransferDetailsActivityNew.getFromType(activity).equalsIgnoreCase("UPIPaymentStatusSuccess"))) {
                        i.putExtra("amount", activity.upiTransferAmount);
                        i.putExtra("screenFrom", "pro");
                        i.putExtra("orderSubType", activity.orderSubType);
                        activity.upiRequestResultLauncher.launch(i);
                    } else if (ReviewTransferDetailsActivityNew.getFromType(activity) != null && ReviewTransferDetailsActivityNew.getFromType(activity).equalsIgnoreCase("goal")) {
                        // The goal path passes the from type as screenFrom, along with deposit,
                        // goal and payment schedule details read through the activity's static
                        // getters.
                        i.putExtra("orderSubType", activity.orderSubType);
                        i.putExtra("amount", activity.upiTransferAmount);
                        i.putExtra("screenFrom", ReviewTransferDetailsActivityNew.getFromType(activity));
                        i.putExtra("totalDepositAmount", ReviewTransferDetailsActivityNew.getTotalDepositAmount(activity));
                        i.putExtra("isUnFullFillCallRequired", ReviewTransferDetailsActivityNew.isUnFullFillCallRequired(activity));
                        i.putExtra("goalId", ReviewTransferDetailsActivityNew.getGoalId(activity));
                        i.putExtra("goalCategoryId", ReviewTransferDetailsActivityNew.getGoalCategory(activity));
                        i.putExtra("paymentType", ReviewTransferDetailsActivityNew.getPaymentType(activity));
                        i.putExtra("goalName", ReviewTransferDetailsActivityNew.getGoalName(activity));
                        i.putExtra("paymentScheduleId", ReviewTransferDetailsActivityNew.getPaymentScheduleId(activity));
                        activity.upiRequestResultLauncher.launch(i);
                    }
                } else {
                    // continueFromLeft defaults to false, so an intent without that extra takes
                    // the else branch.
                    if (activity.getIntent().getBooleanExtra("continueFromLeft", false)) {
                        boolean continueFromLeft = activity.getIntent().getBooleanExtra("continueFromLeft", false);
                        try {
                            HashMap<String, Object> eventValues = new HashMap<>();
                            eventValues.put("screen_name", "ReviewTransferDetailsActivity");
                            eventValues.put("continueWhereYouLeft", continueFromLeft);
                            // A failure in the AppsFlyer event is caught here, so the transfer
                            // tracking below still runs.
                            AppsFlyerLib.getInstance().logEvent(activity, "Add_money_to_buying_power_click", eventValues);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Double.parseDouble throws on a null or non-numeric total transfer
                        // amount. That exception reaches the outer catch, and every step below is
                        // skipped.
                        MixpanelEvents.trackTransfer(activity, "ReviewTransferDetailsActivity", Double.parseDouble(ReviewTransferDetailsActivityNew.getTotalTransferAmount(activity)), activity.getIntent().getBooleanExtra("continueFromLeft", false));
                    } else {
                        AppUtils.logScreenEvent(activity, "Add_money_to_buying_power_click", "ReviewTransferDetailsActivity");
                        MixpanelEvents.trackTransfer(activity, "ReviewTransferDetailsActivity", Double.parseDouble(ReviewTransferDetailsActivityNew.getTotalTransferAmount(activity)), activity.getIntent().getBooleanExtra("continueFromLeft", false));
                    }
                    // A null from type takes the default branch below.
                    if ("goal".equalsIgnoreCase(ReviewTransferDetailsActivityNew.getFromType(activity))) {
                        androidx.datastore.preferences.b_2.logReviewTransferMakeGoalPaymentClick();
                    } else if ("change_savings".equalsIgnoreCase(ReviewTransferDetailsActivityNew.getFromType(activity))) {
                        androidx.datastore.preferences.b_2.logReviewTransferInvestNowClick();
                    } else {
                        androidx.datastore.preferences.b_2.logReviewTransferFromYesBankClick();
                    }

                    // An incomplete profile goes to SIM binding first. Otherwise, with the MPIN
                    // mandatory flag on, the transfer goes ahead only if the MPIN is set or
                    // restricted, and a missing MPIN goes to checkSimBindingAndProceed(false).
                    // With the flag off, the transfer goes ahead directly.
                    if (DashboardNavigator.isDataIncomplete()) {
                        activity.startSimBindingFlow();
                    } else {
                        if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.MPIN_MANDATORY)) {
                            if (DashboardNavigator.isMpinSetOrRestricted()) {
                                activity.onTransferClicked();
                            } else {
                                activity.checkSimBindingAndProceed(false);
                            }
                        } else {
                            activity.onTransferClicked();
                        }
                    }
                }
            } else {
                // With continueFromLeft set, continue events are sent. Without it, section status
                // events are sent instead. Both cases then log the screen event and open the
                // statement upload flow.
                if (activity.getIntent().getBooleanExtra("continueFromLeft", false)) {
                    AnalyticsTracker.sendContinueEvent(activity, "upload statement", "ReviewTransferDetailsActivity", activity.getIntent().getBooleanExtra("continueFromLeft", false));
                    MixpanelEvents.trackContinueFlow(activity, "upload statement", "ReviewTransferDetailsActivity", activity.getIntent().getBooleanExtra("continueFromLeft", false));
                } else {
                    AnalyticsTracker.sendStatusEvent(activity, "upload statement", "ReviewTransferDetailsActivity", true, "");
                    MixpanelEvents.trackSectionStatus(activity, "upload statement", "ReviewTransferDetailsActivity", true);
                }
                AppUtils.logScreenEvent(activity, "upload statement", "ReviewTransferDetailsActivity");
                ReviewTransferDetailsActivityNew.proceedToBankStatementUpload(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
