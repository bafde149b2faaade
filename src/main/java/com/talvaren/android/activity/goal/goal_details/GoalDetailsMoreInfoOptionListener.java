/*
 * Handles a tap in the more-info sheet that GoalDetailsClickListener opens for a fully completed
 * goal. It looks up the tapped position in the summary fragment's more-info list and compares that
 * option's title with localized strings. A partial-withdraw title opens the redeem flow, a
 * withdraw-and-end title opens that screen, and any other title does nothing. All goal values are
 * read through the click listener's summaryFragment field.
 */
package com.talvaren.android.activity.goal.goal_details;

import android.content.Intent;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.redeem_goal.GoalRedeemFundsStep1Activity;
import com.talvaren.android.activity.goal.withdraw_end.WithdrawAndEndActivity;
import com.talvaren.android.response_pojoUtility.goal_details.GoalDetailRiskObject;
import com.talvaren.android.response_pojoUtility.pojoProTrade.MoreInfoModel;

import app.callback4.CountListener;

public final class GoalDetailsMoreInfoOptionListener implements CountListener {
    final GoalDetailsClickListener clickListener;

    public GoalDetailsMoreInfoOptionListener(GoalDetailsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onCount(int position) {
        // Titles are matched by exact equality with getString, so the list entries must be built
        // from the same string resources. position indexes the list the click listener refilled
        // just before showing the sheet.
        if (((MoreInfoModel) GoalDetailsSummaryFragment.getMoreInfoModelArrayList(clickListener.summaryFragment).get(position)).getMoreInfoTitle().equals(clickListener.summaryFragment.getActivity().getString(R.string.partially_withdraw))) {
            String paymentType;
            Double expectedReturn = 0.0;

            // Only an exact "one_time_payment" type keeps that value. Null or any other type
            // becomes "monthly_payment".
            if (clickListener.summaryFragment.data.getTallaDexType() != null && clickListener.summaryFragment.data.getTallaDexType().equals("one_time_payment")) {
                paymentType = "one_time_payment";
            } else {
                paymentType = "monthly_payment";
            }

            // This uses the same priority as the click listener's redeem branch: the first
            // portfolio's average return, then the goal-level return when the risk list is empty
            // or null and the value is not "null", otherwise 0.0. The percent is divided by 100,
            // so "8" becomes 0.08.
            if (clickListener.summaryFragment.data.getRiskObject() != null && clickListener.summaryFragment.data.getRiskObject().size() > 0 && clickListener.summaryFragment.data.getRiskObject().get(0).getPortfolio() != null && clickListener.summaryFragment.data.getRiskObject().get(0).getPortfolio().getAverageReturn() != null) {
                expectedReturn = Double.parseDouble(clickListener.summaryFragment.data.getRiskObject().get(0).getPortfolio().getAverageReturn()) / (double) 100;
            } else if (clickListener.summaryFragment.data != null && clickListener.summaryFragment.data.getRiskObject() != null && clickListener.summaryFragment.data.getRiskObject().size() <= 0 && clickListener.summaryFragment.data.getAverageReturn() != null && !clickListener.summaryFragment.data.getAverageReturn().equals("null")) {
                expectedReturn = Double.valueOf(clickListener.summaryFragment.data.getAverageReturn()) / (double) 100;
            } else if (clickListener.summaryFragment.data != null && clickListener.summaryFragment.data.getRiskObject() == null && clickListener.summaryFragment.data.getAverageReturn() != null && !clickListener.summaryFragment.data.getAverageReturn().equals("null")) {
                expectedReturn = Double.valueOf(clickListener.summaryFragment.data.getAverageReturn()) / (double) 100;
            }

            // Unlike the click listener's redeem branch, investedValue is sent as a double parsed
            // from totalInvested. That field must therefore hold a numeric string, or parseDouble
            // throws. The other extras use the same keys as that branch.
            clickListener.summaryFragment.startActivity((new Intent(clickListener.summaryFragment.getActivity(), GoalRedeemFundsStep1Activity.class).putExtra("screen_from", "goal")
                    .putExtra("GoalID", clickListener.summaryFragment.data.getId()))
                    .putExtra("investedValue", Double.parseDouble(clickListener.summaryFragment.totalInvested))
                    .putExtra("paymentType", paymentType)
                    .putExtra("goalCompletedValue", clickListener.summaryFragment.goalCompletedValue)
                    .putExtra("goalCategory", clickListener.summaryFragment.data.getGoalCategory())
                    .putExtra("endDate", clickListener.summaryFragment.data.getEndDate())
                    .putExtra("expectedReturn", expectedReturn)
                    .putExtra("CurrentValue", GoalDetailsSummaryFragment.currentValue)
                    .putExtra("rateUsd", GoalDetailsSummaryFragment.getRatesUSD(clickListener.summaryFragment))
                    .putExtra("currentValueUSD", clickListener.summaryFragment.currentValueUSD));
        } else if (((MoreInfoModel) GoalDetailsSummaryFragment.getMoreInfoModelArrayList(clickListener.summaryFragment).get(position)).getMoreInfoTitle().equals(clickListener.summaryFragment.getActivity().getString(R.string.withdraw_end))) {
            // Withdraw-and-end receives only the goal id, current value and rate. The rate key
            // here is "rateUSD", spelled differently from the "rateUsd" the redeem screen is
            // given.
            clickListener.summaryFragment.startActivity((new Intent(clickListener.summaryFragment.getActivity(), WithdrawAndEndActivity.class).putExtra("GoalID", clickListener.summaryFragment.data.getId()))
                    .putExtra("CurrentValue", GoalDetailsSummaryFragment.currentValue)
                    .putExtra("rateUSD", GoalDetailsSummaryFragment.getRatesUSD(clickListener.summaryFragment)));
        }
    }
}
