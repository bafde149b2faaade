/*
 * Drives the main button of ReviewTransferDetailsActivityOld, choosing the action by comparing the
 * button's current label, case-insensitively, with string resources. Statement labels start the
 * statement flow, the UPI label launches NewAddViaUpiActivity through upiRequestResultLauncher
 * with extras picked by the from-type, and any other label is a transfer that logs analytics and
 * then checks SIM binding or calls onTransferClicked. Any exception is printed and ends the click.
 */
package com.talvaren.android.activity.minimodule.yes_bank;

import android.content.Intent;
import android.view.View;

import androidx.datastore.preferences.b_2;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_easy_savings.NewAddViaUpiActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;

// ── Button click handling ────────────────────────────────────────────────────

public final class TransferButtonClickListener2 extends DebouncedClickListener {

    private final ReviewTransferDetailsActivityOld activity;
    public TransferButtonClickListener2(ReviewTransferDetailsActivityOld activity) { this.activity = activity; }

    @Override
    public final void onDebouncedClick(View view) {
        try {

            // The label is the only input for picking a branch, so changing these strings changes
            // which action runs; both statement labels lead to the same flow.
            if (activity.binding.btnTransfer.getText().toString().equalsIgnoreCase(activity.getString(R.string.upload_bank_statement_to_transfer)) ||
                    activity.binding.btnTransfer.getText().toString().equalsIgnoreCase(activity.getString(R.string.re_upload_bank_statement))) {
                AnalyticsTracker.sendStatusEvent(activity, "upload statement", "ReviewTransferDetailsActivity", true, "");
                MixpanelEvents.trackSectionStatus(activity, "upload statement", "ReviewTransferDetailsActivity", true);
                AppUtils.logScreenEvent(activity, "upload statement", "ReviewTransferDetailsActivity");
                ReviewTransferDetailsActivityOld.startStatementFlow(activity);

            } else if (activity.binding.btnTransfer.getText().toString().equalsIgnoreCase(activity.getString(R.string.transfer_money_to_yes_ac_via_upi))) {
                AppUtils.logScreenEvent(activity, "Add_money_YES_bank_click", "ReviewTransferDetailsActivity");
                Intent intent = new Intent(activity, NewAddViaUpiActivity.class);
                // A null from-type skips both launches; "pro" and "UPIPaymentStatusSuccess" both
                // send screenFrom as "pro", so NewAddViaUpiActivity cannot tell them apart.
                if (ReviewTransferDetailsActivityOld.getFromType(activity) != null && (ReviewTransferDetailsActivityOld.getFromType(activity).equalsIgnoreCase("pro") || ReviewTransferDetailsActivityOld.getFromType(activity).equalsIgnoreCase("UPIPaymentStatusSuccess"))) {
                    intent.putExtra("amount", activity.upiTransferAmount);
                    intent.putExtra("screenFrom", "pro");
                    intent.putExtra("orderSubType", activity.orderSubType);
                    activity.upiRequestResultLauncher.launch(intent);
                } else if (ReviewTransferDetailsActivityOld.getFromType(activity) != null && ReviewTransferDetailsActivityOld.getFromType(activity).equalsIgnoreCase("goal")) {
                    intent.putExtra("amount", activity.upiTransferAmount);
                    intent.putExtra("screenFrom", ReviewTransferDetailsActivityOld.getFromType(activity));
                    intent.putExtra("totalDepositAmount", ReviewTransferDetailsActivityOld.getTotalDepositAmount(activity));
                    intent.putExtra("isUnFullFillCallRequired", ReviewTransferDetailsActivityOld.isUnFullFillCallRequired(activity));
                    intent.putExtra("goalId", ReviewTransferDetailsActivityOld.getGoalId(activity));
                    intent.putExtra("goalCategoryId", ReviewTransferDetailsActivityOld.getGoalCategory(activity));
                    intent.putExtra("paymentType", ReviewTransferDetailsActivityOld.getPaymentType(activity));
                    intent.putExtra("goalName", ReviewTransferDetailsActivityOld.getGoalName(activity));
                    intent.putExtra("paymentScheduleId", ReviewTransferDetailsActivityOld.getPaymentScheduleId(activity));
                    activity.upiRequestResultLauncher.launch(intent);
                }

            }  else {
                AppUtils.logScreenEvent(activity, "Add_money_to_buying_power_click", "ReviewTransferDetailsActivity");
                // The total must be a decimal string, e.g. "2500.50" parses to 2500.5; a null or
                // non-numeric value throws here, so only the screen event above is logged and no
                // transfer step runs.
                AnalyticsTracker.sendAmountEvent(activity, "transfer", "ReviewTransferDetailsActivity", Double.parseDouble(ReviewTransferDetailsActivityOld.getTotalTransferAmount(activity)));
                MixpanelEvents.trackLrsTransfer(activity, "ReviewTransferDetailsActivity", Double.parseDouble(ReviewTransferDetailsActivityOld.getTotalTransferAmount(activity)));
                // The constant is on the left so a null from-type falls through to the default
                // call instead of throwing.
                if ("goal".equalsIgnoreCase(ReviewTransferDetailsActivityOld.getFromType(activity))) {
                    b_2.logReviewTransferMakeGoalPaymentClick();
                } else if ("change_savings".equalsIgnoreCase(ReviewTransferDetailsActivityOld.getFromType(activity))) {
                    b_2.logReviewTransferInvestNowClick();
                } else {
                    b_2.logReviewTransferFromYesBankClick();
                }
                // The overlay is shown before the checks; only the incomplete-data path hides it
                // here, the other paths leave it visible when they call into the activity.
                activity.binding.progressOverlay.progressOverlay.setVisibility(View.VISIBLE);
                if (DashboardNavigator.isDataIncomplete()) {
                    activity.binding.progressOverlay.progressOverlay.setVisibility(View.GONE);
                    activity.checkSimBinding();
                } else if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.MPIN_MANDATORY)) {
                    if (DashboardNavigator.isMpinSetOrRestricted()) {
                        activity.onTransferClicked();
                    } else {
                        activity.checkSimBindingAndProceed(false);
                    }
                } else {
                    activity.onTransferClicked();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
