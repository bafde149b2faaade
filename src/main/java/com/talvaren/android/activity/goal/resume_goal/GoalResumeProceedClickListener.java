/*
 * Handles the proceed tap on the resume-goal screen: it logs an analytics click, then branches on
 * the option the fragment has recorded as selected. Every value it reads and the computed
 * `difference` it writes live on the shared `ResumeGoalFragment`, so the fragment must have filled
 * them before the tap. Option 1 hands off to the fragment's own fetch. Options 3, 4 and 5 first
 * check that the relevant amount fits in 13 characters and show the fragment's error if not.
 * Otherwise they open a `ResumeGoalEditSheet`, whose `From` argument names the flow and whose
 * other arguments carry that flow's values.
 */
package com.talvaren.android.activity.goal.resume_goal;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DateUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener2;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.BundleUtil;

public final class GoalResumeProceedClickListener extends DebouncedClickListener2 {
    /**
     * Only source of state for the click; the handler reads its fields and writes `difference`
     * back onto it.
     */
    final ResumeGoalFragment fragment;

    public GoalResumeProceedClickListener(ResumeGoalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSafeClick(View v) {
        // Firebase analytics: resume goal proceed button tapped
        Bundle resumeClickBundle = new Bundle();
        resumeClickBundle.putString(AnalyticsKeys.SCREEN_NAME, "Goals.GoalResume");
        AnalyticsLogger.logEventWithBundle(
                AnalyticsEventType.CLICK_VIEW,
                AnalyticsEvents.EVENT_GOAL_RESUME_PROCEED_CLICK,
                resumeClickBundle
        );

        // Only 1, 3, 4 and 5 are handled; any other value logs the event and does nothing more.
        if (fragment.selectedOption == 1) {
            fragment.fetchResumeTargets();
        } else if (fragment.selectedOption == 3) {
            // Set before the size check, so the fragment keeps this value even when the error is
            // shown instead of the sheet.
            fragment.difference = String.valueOf(fragment.target_value);
            // Step-up counts as present only when `step_up` is non-null and its text is neither
            // "0" nor "0.0", so integer and decimal zero are both treated as none. The stepped-up
            // amount's BigDecimal text over 13 characters is an error: 9999999999999 (13 digits)
            // passes, 12345678901234 (14) does not.
            if (!fragment.goalType.equals("one_time_payment") && fragment.step_up != null && !String.valueOf(fragment.step_up).equals("0") && !String.valueOf(fragment.step_up).equals("0.0") && String.valueOf(new BigDecimal(fragment.updatedTargetAmountWithStepup)).length() > 13) {
                fragment.showTargetAmountError(fragment);
            } else {
                ResumeGoalEditSheet resumeGoalEditSheet = new ResumeGoalEditSheet();
                Bundle args = BundleUtil.withString("From", "IncreaseMonthlySIP");
                args.putDouble("IncreaseMonthlySIPValue", fragment.increased_monthly_payment);
                args.putString("goalID", fragment.GoalID);
                // One-time goals, and recurring goals without step-up, pass the plain target
                // value; only a step-up goal passes the stepped-up amount as its text.
                if (fragment.goalType.equals("one_time_payment")){
                    args.putSerializable("difference", fragment.difference);
                } else if (fragment.step_up != null && !String.valueOf(fragment.step_up).equals("0") && !String.valueOf(fragment.step_up).equals("0.0")) {
                    args.putSerializable("difference", String.valueOf(fragment.updatedTargetAmountWithStepup));
                } else {
                    args.putSerializable("difference", fragment.difference);
                }
                args.putSerializable("response", fragment.detailsData);
                resumeGoalEditSheet.setCancelable(true);
                resumeGoalEditSheet.setArguments(args);
                resumeGoalEditSheet.show(fragment.getParentFragmentManager(), resumeGoalEditSheet.getTag());
            }
        } else if (fragment.selectedOption == 4) {
            // The amount being removed from the target; for example, target 500000 and decreased
            // 300000 give the text of 200000.
            fragment.difference = String.valueOf(fragment.target_value - fragment.decreased_target_amount);
            // Only the decreased amount is size-checked here, with no step-up condition.
            if (String.valueOf(new BigDecimal(fragment.decreased_target_amount)).length() > 13) {
                fragment.showTargetAmountError(fragment);
            } else {
                ResumeGoalEditSheet resumeGoalEditSheet = new ResumeGoalEditSheet();
                Bundle args = BundleUtil.withString("From", "DecreaseGoalAmount");
                args.putDouble("DecreaseGoalAmountValue", fragment.decreased_target_amount);
                args.putString("goalID", fragment.GoalID);
                args.putString("difference", fragment.difference);
                args.putSerializable("response", fragment.detailsData);
                resumeGoalEditSheet.setCancelable(true);
                resumeGoalEditSheet.setArguments(args);
                resumeGoalEditSheet.show(fragment.getParentFragmentManager(), resumeGoalEditSheet.getTag());
            }
        } else if (fragment.selectedOption == 5) {
            // Takes the text before the first space and splits it on "-", reading day, month and
            // year in that order. A non-numeric part throws NumberFormatException, which is not
            // caught here.
            int current_day = Integer.parseInt(fragment.target_date.split(" ")[0].split("-")[0]);
            int current_month = Integer.parseInt(fragment.target_date.split(" ")[0].split("-")[1]);
            int current_year = Integer.parseInt(fragment.target_date.split(" ")[0].split("-")[2]);
            int selected_day = Integer.parseInt(fragment.extended_target_date.split(" ")[0].split("-")[0]);
            int selected_month = Integer.parseInt(fragment.extended_target_date.split(" ")[0].split("-")[1]);
            int selected_year = Integer.parseInt(fragment.extended_target_date.split(" ")[0].split("-")[2]);

            // `date1` is the extended target date and `date2` the current one; both are
            // re-formatted so they match the dd-MM-yyyy pattern parsed below.
            String date1 = DateUtils.formatDashedDate(selected_day, selected_month, selected_year);
            String date2 = DateUtils.formatDashedDate(current_day, current_month, current_year);
            // Define a common date format
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            try {
                // Parse the date strings into Date objects
                Date d1 = sdf.parse(date1);
                Date d2 = sdf.parse(date2);
                // The duration runs from the current target date to the extended one. If parsing
                // fails, `difference` keeps whatever the fragment already held.
                fragment.difference = AppUtils.getDurationText(d2,d1);

            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Same step-up test as option 3, but applied to the amount computed for the extended
            // end date.
            if ((!fragment.goalType.equals("one_time_payment") && fragment.step_up != null && !String.valueOf(fragment.step_up).equals("0") && !String.valueOf(fragment.step_up).equals("0.0")) && String.valueOf(new BigDecimal(fragment.updatedTargetAmountWithStepupEndDate)).length() > 13) {
                fragment.showTargetAmountError(fragment);
            } else {
                ResumeGoalEditSheet resumeGoalEditSheet = new ResumeGoalEditSheet();
                Bundle args = BundleUtil.withString("From", "ExtendTargetDate");
                args.putString("ExtendTargetDateValue", fragment.extended_target_date);
                args.putString("goalID", fragment.GoalID);
                args.putString("difference", fragment.difference);
                args.putDouble("currentValue", fragment.current_value);
                args.putSerializable("response", fragment.detailsData);
                // The stepped-up end-date amount is added only when step-up applies, so the sheet
                // finds that key absent otherwise.
                if (!fragment.goalType.equals("one_time_payment") && fragment.step_up != null && !String.valueOf(fragment.step_up).equals("0") && !String.valueOf(fragment.step_up).equals("0.0")) {
                    args.putSerializable("updatedTargetAmountWithStepup", fragment.updatedTargetAmountWithStepupEndDate);
                }
                resumeGoalEditSheet.setCancelable(true);
                resumeGoalEditSheet.setArguments(args);
                resumeGoalEditSheet.show(fragment.getParentFragmentManager(), resumeGoalEditSheet.getTag());
            }
        }
    }
}
