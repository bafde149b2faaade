/*
 * Handles taps on the marriage fund details sheet and acts on the fields that sheet already holds.
 * The close view dismisses the sheet, and the edit view opens a MarriageFundDataSheet that is
 * seeded with the sheet's goal name, id, date and GoalData. The next and one-time-payment views
 * first check the displayed target amount. If it is too long, they show the sheet's error dialog.
 * Otherwise, when user config is present and onboarding is complete, they dismiss the open details
 * sheets, finish the host activity and start GoalSetupActivity with the goal's values. Any
 * exception is printed and the click is dropped.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_marraige_fund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.create_goal.GoalSetupActivity;
import com.talvaren.android.activity.goal.goal_calculator.GoalCalculator;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Objects;

public final class MarriageFundClickListener extends DebouncedClickListener {

    /**
     * The details sheet whose views and goal fields this listener reads and acts on. It must have
     * run loadArguments before a click arrives, or the goal fields are still null or zero.
     */
    final MarriageFundDetailsSheet sheet;

    public MarriageFundClickListener(MarriageFundDetailsSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onDebouncedClick(View v) {
        try {
            // Only the four listed view ids do anything. Any other id falls out of the switch with
            // no effect.
            switch (v.getId()) {
                case R.id.im_close5:
                    sheet.dismiss();
                    break;
                case R.id.tvEditGoalCalculator:
                    MarriageFundDataSheet marriageFundDataSheet = new MarriageFundDataSheet();

                    Bundle bundle = new Bundle();

                    // The "screen" key is set to "edit_goal_calculator", and the sheet's current
                    // name, id, date and GoalData are passed along, so the data sheet opens with
                    // the values shown here.
                    bundle.putString("screen", "edit_goal_calculator");
                    bundle.putString("goalName", sheet.goalName);
                    bundle.putString("id", sheet.goalId);
                    bundle.putString("fullDate", sheet.fullDate);
                    bundle.putSerializable("response_data", sheet.updatedData);

                    marriageFundDataSheet.setArguments(bundle);
                    marriageFundDataSheet.setCancelable(true);
                    marriageFundDataSheet.show(sheet.getParentFragmentManager(), marriageFundDataSheet.getTag());
                    break;
                case R.id.tvOneTimePayment:
                // Both views share one path: the length check on the target amount, then
                // navigation.
                case R.id.next:
                    /**
                     * Start
                     * Target amount shouldn't be greater than 13 digits
                     * */
                    String targetAmount = sheet.tvToRetireValue.getText().toString().trim().replace(",", "").replace("₹", "").replace(" ", "");
                    // Commas, the rupee sign and spaces are stripped before the length is counted.
                    // For example, "₹ 1,23,45,678" becomes "12345678", which has 8 characters and
                    // passes. A 14-digit amount takes the error branch.
                    if (targetAmount.length() > 13) {
                        // The error sheet is a single instance owned by the details sheet. If it
                        // is already added, the click returns so the sheet is not shown a second
                        // time.
                        if (sheet.bottomSheetFragmentTargetAmountError.isAdded())
                            return;
                        else {
                            sheet.bottomSheetFragmentTargetAmountError.setCancelable(true);
                            sheet.bottomSheetFragmentTargetAmountError.show(sheet.getParentFragmentManager(), sheet.bottomSheetFragmentTargetAmountError.getTag());
                        }

                        // The message fills both placeholders of target_amount_error with "Monthly
                        // Amount", and the sheet uses the "only_content" view type with an OK
                        // button.
                        Bundle bundleTargetAmountError = new Bundle();
                        bundleTargetAmountError.putString("viewType", "only_content");
                        bundleTargetAmountError.putString("content", sheet.getResources().getString(R.string.target_amount_error, "Monthly Amount", "Monthly Amount"));
                        bundleTargetAmountError.putString("button_text", sheet.getResources().getString(R.string.ok));
                        sheet.bottomSheetFragmentTargetAmountError.setArguments(bundleTargetAmountError);
                        // Leaving the switch here skips navigation, so an over-long amount never
                        // reaches GoalSetupActivity.
                        break;
                    }
                    /**
                     * Target amount shouldn't be greater than 13 digits
                     * End
                     * */
                    if (MarriageFundDetailsSheet.getUserConfigResponse(sheet) != null && AppUtils.checkOnboardingComplete(sheet.requireActivity())) {
                        // Every MarriageFundDetailsSheet held by the parent fragment manager is
                        // dismissed, this one included, so none is left stacked behind the new
                        // screen.
                        for (int i = 0; i < sheet.getParentFragmentManager().getFragments().size(); i++) {
                            Objects.toString(sheet.getParentFragmentManager().getFragments().get(i));
                            if (sheet.getParentFragmentManager().getFragments().get(i) instanceof MarriageFundDetailsSheet)
                                ((MarriageFundDetailsSheet) sheet.getParentFragmentManager().getFragments().get(i)).dismiss();
                        }
                        // The host is finished only when it is a GoalSetupActivity or a
                        // GoalCalculator. Any other host stays open.
                        if (sheet.getActivity() != null) {
                            if (sheet.getActivity() instanceof GoalSetupActivity) {
                                sheet.getActivity().finish();
                            }
                        }
                        if (sheet.getActivity() != null) {
                            if (sheet.getActivity() instanceof GoalCalculator) {
                                sheet.getActivity().finish();
                            }
                        }
                        GoalSetupActivity.finishActivity();
                        // targetValue is formatted with pattern "#" and US symbols, which rounds
                        // it to a whole number using DecimalFormat's default HALF_EVEN. For
                        // example, 2500000.6 becomes "2500001" and then 2500001.0. The US symbols
                        // keep the digits parseable by Double.parseDouble whatever the device
                        // locale.
                        sheet.startActivity(new Intent(sheet.getActivity(), GoalSetupActivity.class).putExtra("screen", 1).putExtra("from", "GoalCalculator")
                                .putExtra("goal_name", sheet.goalName)
                                .putExtra("goal_target_date", sheet.fullDate)
                                .putExtra("goal_target_amount", Double.parseDouble(new DecimalFormat("#", DecimalFormatSymbols.getInstance(Locale.US)).format(sheet.targetValue)))
                                .putExtra("id", sheet.goalId));
                    }
                    break;
            }
        } catch (Exception e) {
            // Any failure, such as a null view or a missing activity, is only printed, and the
            // click has no further effect.
            e.printStackTrace();
        }
    }
}
