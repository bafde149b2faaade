/*
 * Handles a pick from the "more info" menu of one invested goal. When the picked entry's title
 * equals the cancel string resource, it reads that goal's details from the list and starts
 * CancelGoalActivity with them as extras. Any other entry does nothing. The listener keeps the
 * fragment, the shared goal list and the goal's index, so that index must still point at the same
 * goal when the callback runs.
 */
package com.talvaren.android.activity.goal.invested_user;

import android.content.Intent;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.cancel_goal.CancelGoalActivity;
import com.talvaren.android.response_pojoUtility.goal_dashboard.goal_invested_user.GoalTag;
import com.talvaren.android.response_pojoUtility.goal_dashboard.goal_invested_user.InvestedGoal;
import com.talvaren.android.response_pojoUtility.pojoProTrade.MoreInfoModel;

import java.util.List;

import app.callback4.CountListener;

public final class CancelGoalClickListener implements CountListener {
    final InvestedGoalHistoryFragment fragment;
    final List<InvestedGoal> dataList;
    final int position;

    public CancelGoalClickListener(InvestedGoalHistoryFragment fragment, List<InvestedGoal> dataList, int position) {
        this.fragment = fragment;
        this.dataList = dataList;
        this.position = position;
    }

    @Override
    public final void onCount(int moreInfoPosition) {
        // moreInfoPosition indexes the fragment's menu list, not dataList, and the match is made
        // against the localized title through the fragment's static context.
        if (((MoreInfoModel) InvestedGoalHistoryFragment.getMoreInfoModelArrayList(fragment).get(moreInfoPosition)).getMoreInfoTitle().equals(InvestedGoalHistoryFragment.context.getString(R.string.cancel_moreinfo))) {
            String goalType;
            Double percentage = 0.0;
            // Only "one_time_payment" is passed through as is; any other value, or a null type,
            // becomes "monthly_payment".
            if (dataList.get(position).getTallaDexType() != null) {
                goalType = dataList.get(position).getTallaDexType().equals("one_time_payment") ? "one_time_payment" : "monthly_payment";
            } else {
                goalType = "monthly_payment";
            }
            // The return is turned into a fraction, so 12 becomes 0.12; a missing return leaves
            // the extra at 0.0.
            if (dataList.get(position).getAverageReturn() != null) {
                percentage = (double) dataList.get(position).getAverageReturn() / 100;
            }

            List<GoalTag> tags = dataList.get(position).getTags();
            String goalCompletedValue = "";
            if (tags != null) {
                // The last tag whose name contains "ended" wins when several match; with no match,
                // or null tags, the extra is an empty string.
                for (int i = 0; i < dataList.get(position).getTags().size(); i++) {
                    if (dataList.get(position).getTags().get(i).getName() != null && dataList.get(position).getTags().get(i).getName().contains("ended")) {
                        goalCompletedValue = dataList.get(position).getTags().get(i).getName();
                    }
                }
            }


            // CurrentValue is scaled by the fragment's ratesUSD, so a value of 100 at a rate of 2
            // is sent as 200.
            InvestedGoalHistoryFragment.context
                    .startActivity(new Intent(InvestedGoalHistoryFragment.context, CancelGoalActivity.class)
                            .putExtra("GoalID", dataList.get(position).getId())
                            .putExtra("goalCategory", dataList.get(position).getGoalCategory())
                            .putExtra("endDate", dataList.get(position).getEndDate())
                            .putExtra("paymentType", goalType)
                            .putExtra("goalCompletedValue", goalCompletedValue)
                            .putExtra("expectedReturn", percentage)
                            .putExtra("CurrentValue", (dataList.get(position).getCurrentValue()) * fragment.ratesUSD));
        }
    }
}
