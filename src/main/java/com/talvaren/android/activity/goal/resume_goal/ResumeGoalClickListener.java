/*
 * Handles debounced taps on the resume-goal edit sheet. The close and back icons dismiss the
 * sheet. The proceed button logs an analytics click with the screen name, then calls one of the
 * sheet's static update methods, chosen by the sheet's From string. Any exception is printed and
 * swallowed.
 */
package com.talvaren.android.activity.goal.resume_goal;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;

public final class ResumeGoalClickListener extends DebouncedClickListener {
    /**
     * This is the same sheet that builds this listener in its onCreateView, so From has already
     * been set by its loadArguments.
     */
    final ResumeGoalEditSheet sheet;

    public ResumeGoalClickListener(ResumeGoalEditSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onDebouncedClick(View v) {
        try {
            int id = v.getId();
            // Both icons share one branch and return at once, so a dismiss tap never reaches the
            // analytics logging below.
            if (id == R.id.im_close || id == R.id.ivBack) {
                sheet.dismiss();
                return;
            }

            if (id == R.id.updateEditSip) {
                Bundle bundle = new Bundle();
                bundle.putString(AnalyticsKeys.SCREEN_NAME, "Goals.GoalResume");
                AnalyticsLogger.logEventWithBundle(
                        AnalyticsEventType.CLICK_VIEW,
                        AnalyticsEvents.EVENT_GOAL_RESUME_PROCEED_CLICK,
                        bundle
                );
                // The analytics event is logged before this check, so an unrecognised From value
                // still logs the click but updates nothing.
                if (sheet.From.equals("IncreaseMonthlySIP")) {
                    ResumeGoalEditSheet.updateSipAmount(sheet);
                } else if (sheet.From.equals("DecreaseGoalAmount")) {
                    ResumeGoalEditSheet.updateTargetAmount(sheet);
                } else if (sheet.From.equals("ExtendTargetDate")) {
                    ResumeGoalEditSheet.updateTargetDate(sheet);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
