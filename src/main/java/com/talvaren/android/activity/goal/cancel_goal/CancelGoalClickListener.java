/*
 * Routes debounced clicks on the cancel-goal screen by view id. The bottom text and the next
 * button each log an analytics click event tagged with screen name "CancelGoal" and then act on
 * the activity's goal data. The bottom text either opens the more-info sheet or marks an edit
 * click and loads the goal's details. The next button opens the cancel sheet, and the back icon
 * hands off to the activity's back handling.
 */
package com.talvaren.android.activity.goal.cancel_goal;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;

public final class CancelGoalClickListener extends DebouncedClickListener {
    final CancelGoalActivity cancelGoalActivity;
    public CancelGoalClickListener(CancelGoalActivity cancelGoalActivity) {
        this.cancelGoalActivity = cancelGoalActivity;
    }

    @Override
    public final void onDebouncedClick(View v) {
        try {
            final int id = v.getId();
            if (id == R.id.bottom_text) {

                Bundle b = new Bundle();
                b.putString(AnalyticsKeys.SCREEN_NAME, "CancelGoal");

                AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_GOAL_CANCEL_EDIT_CLICK, b);


                // When the activity has no goal data yet, the click only records the analytics
                // event.
                if (cancelGoalActivity.data != null) {
                    // The type check ignores case, so "ONE_TIME_PAYMENT" also takes the sheet
                    // path. A null type falls through to the edit path.
                    if (cancelGoalActivity.data.getTallaDexType() != null && cancelGoalActivity.data.getTallaDexType().equalsIgnoreCase("one_time_payment")) {
                        cancelGoalActivity.showMoreInfoSheet(false);
                    }

                    else {
                        if(cancelGoalActivity.data.getId()!=null){
                            // The edit-click mark is set before loadGoalDetails starts, so it is
                            // already in place when that load runs. A goal without an id skips
                            // both steps.
                            CancelGoalActivity.setClickEditGoal(cancelGoalActivity);
                            cancelGoalActivity.loadGoalDetails(cancelGoalActivity.data.getId());

                        }
                    }
                }
            }

            else if (id == R.id.next) {

                Bundle b = new Bundle();
                b.putString(AnalyticsKeys.SCREEN_NAME, "CancelGoal");

                AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_GOAL_CANCEL_CLICK, b);


                if (cancelGoalActivity.data != null) {
                    CancelGoalActivity.showCancelGoalSheet(cancelGoalActivity);
                }
            }

            else if (id == R.id.ivBack) {
                cancelGoalActivity.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
