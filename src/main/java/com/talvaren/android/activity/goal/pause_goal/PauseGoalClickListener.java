/*
 * Routes taps on the pause-goal sheet's close icon, confirm button, read-more link and
 * edit-transactions link to PauseGoalFragment, telling them apart by view id. Confirm and
 * read-more first log an analytics click, then call the fragment's static resumeGoal or
 * showReadMoreSheet. Edit-transactions copies the fragment's goal fields into a Bundle and opens
 * EditGoalBottomSheet with it. Every branch runs inside one try, so an exception is printed and
 * the tap does nothing more.
 */
package com.talvaren.android.activity.goal.pause_goal;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.edit_goal.EditGoalBottomSheet;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;

public final class PauseGoalClickListener extends DebouncedClickListener {
  /**
   * The fragment whose fields are read and whose apiCall flag is toggled; the listener keeps no
   * state of its own.
   */
  final PauseGoalFragment fragment;

  public PauseGoalClickListener(PauseGoalFragment pauseGoal) {
    super();
    fragment = pauseGoal;
  }

  @Override
  public void onDebouncedClick(View view) {
    try {
      int id = view.getId();
      if (id == R.id.im_close5) {
        fragment.dismiss();
      } else if (id == R.id.nextGoalPause) {
        Bundle paramsD = new Bundle();
        paramsD.putString(AnalyticsKeys.SCREEN_NAME, "Goals.GoalPause");
        AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_GOAL_PAUSE_CONFIRMATION_CLICK, paramsD);
        // apiCall is cleared before the request goes out and set back to true when the fragment
        // handles the pause endpoint in onError2 or onComplete, so repeat taps while a request is
        // pending send nothing.
        if (fragment.apiCall) {
          fragment.apiCall = false;
          // pauseMonthList is filled by the payment-schedule response, which also builds the
          // adapter whose selected position resumeGoal reads.
          if (fragment.pauseMonthList.size() > 0) {
            PauseGoalFragment.resumeGoal(fragment);
          }
        }
      } else if (id == R.id.tvReadMore) {
        MixpanelEvents.trackSectionStatus(fragment.getActivity(), "read more", "PauseGoalFragment", true);
        Bundle paramsD = new Bundle();
        paramsD.putString(AnalyticsKeys.SCREEN_NAME, "Goals.GoalPause");
        AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_GOAL_PAUSE_READ_MORE_CLICK, paramsD);
        PauseGoalFragment.showReadMoreSheet(fragment);
      } else if (id == R.id.txvEditTransactions) {
        androidx.datastore.preferences.b_2.logEditClick("Goals.goalPause", "Transaction");
        EditGoalBottomSheet editGoalBottomSheet = new EditGoalBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putString("GoalID", fragment.GoalID);
        if (fragment.sip != 0.0) {
          bundle.putDouble("SIPAmount", fragment.sip);
        } else {
          bundle.putDouble("SIPAmount", 0.0);
        }
        bundle.putString("GoalName", fragment.GoalName);
        bundle.putString("TargetDate", fragment.endDate);
        bundle.putDouble("TargetAmount", fragment.TargetValue);
        bundle.putString("stepUp", fragment.stepUp);
        bundle.putString("currentValue", fragment.currentValue);
        bundle.putString("averageReturn", fragment.averageReturn);
        bundle.putString("goalCategory", fragment.goalCategory);
        // putDouble on an existing key replaces its value, so this branch decides the SIPAmount
        // the sheet receives: the one-time amount with the creation date, or the monthly amount
        // with the start date. A null goal_payment_type throws here and the outer catch prints it,
        // so no sheet opens.
        if (fragment.goal_payment_type.equals("one_time_payment")) {
          bundle.putDouble("SIPAmount", fragment.oneTimePayment);
          bundle.putString("startDate", fragment.created_at);
        } else {
          bundle.putDouble("SIPAmount", fragment.monthlyPayment);
          bundle.putString("startDate", fragment.startDate);
        }

        bundle.putString("PaymentType", fragment.goal_payment_type);

        // Passes an empty string rather than leaving the key absent when the fragment has no
        // portfolio mix.
        if (fragment.PortfolioMixResponse == null) {
          bundle.putString("PortfolioMixResponse", "");
        } else {
          bundle.putString("PortfolioMixResponse", fragment.PortfolioMixResponse);
        }
        editGoalBottomSheet.setCancelable(true);
        editGoalBottomSheet.setArguments(bundle);
        editGoalBottomSheet.show(fragment.getParentFragmentManager(), editGoalBottomSheet.getTag());
      }


    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
