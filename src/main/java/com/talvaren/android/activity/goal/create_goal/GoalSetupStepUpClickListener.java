/*
 * Handles taps on tvHeader5 of the step-up setup screen; other view ids are ignored. A tap logs an
 * analytics click tagged with the screen name, converts the goal's end date and the activity's
 * step-up start date to dd-MM-yyyy, and opens StepUpBottomSheet. The sheet receives the current
 * percentage, the monthly payment and the gap between the two dates as years and leftover months.
 * The values come from the activity's data, stepup_start_date, percentage_investment,
 * target_date_stepup and endDatePass, so these must be set before the tap. Any failure is printed
 * and the tap is dropped.
 */
package com.talvaren.android.activity.goal.create_goal;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class GoalSetupStepUpClickListener extends DebouncedClickListener {

    final GoalSetupStepUpActivity activity;

    public GoalSetupStepUpClickListener(GoalSetupStepUpActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        try {
            if (view.getId() == R.id.tvHeader5) {
                Bundle bundle = new Bundle();
                bundle.putString(AnalyticsKeys.SCREEN_NAME, "Goals.SetupStepUp");
                AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_GOAL_SETUP_HOW_MUCH_SIP_CLICK, bundle);

                DateFormat simple = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

                // Only the part of the end date before the first space is used, rewritten from
                // yyyy-MM-dd to dd-MM-yyyy so that the same parser reads both dates.
                String memnd_date = AppUtils.convertDateFormat(activity.data.getEndDate().split(" ")[0], "yyyy-MM-dd", "dd-MM-yyyy");
                // Strip ordinal suffixes (st, nd, rd, th) before parsing
                String mstp_date = activity.stepup_start_date.replace("th", "").replace("nd", "").replace("rd", "").replace("st", "");
                // After the suffixes are stripped, the start date must read as dd MMM yyyy for the
                // conversion to succeed.
                String start_date = AppUtils.convertDateFormat(mstp_date, "dd MMM yyyy", "dd-MM-yyyy");

                Date result = simple.parse(memnd_date);
                Date result1 = simple.parse(start_date);

                StepUpBottomSheet bottomsheet = new StepUpBottomSheet();
                Bundle bundle_stepUp = new Bundle();
                bundle_stepUp.putString("TargetPercentage", String.valueOf(activity.percentage_investment));
                bundle_stepUp.putDouble("MonthlyPayment", activity.data.getMonthlyPayment());
                // For example, 30 months between the dates gives duration and durationDisplay 2
                // and durationMonth 6.
                bundle_stepUp.putInt("duration", AppUtils.monthsBetween(result, result1) / 12);
                bundle_stepUp.putInt("durationDisplay", AppUtils.monthsBetween(result, result1) / 12);
                bundle_stepUp.putInt("durationMonth", AppUtils.monthsBetween(result, result1) % 12);
                bundle_stepUp.putString("target_date_stepup", activity.target_date_stepup);
                bundle_stepUp.putString("endDatePass", activity.endDatePass);
                bundle_stepUp.putString("stepup_start_date", activity.stepup_start_date);

                bottomsheet.setArguments(bundle_stepUp);
                bottomsheet.show(activity.getSupportFragmentManager(), "");
            }
        } catch (Exception e) {
            // A parse failure or a missing field ends here, and no sheet is shown.
            e.printStackTrace();
        }
    }
}
