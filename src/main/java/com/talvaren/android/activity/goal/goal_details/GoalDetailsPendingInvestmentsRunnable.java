/*
 * Puts the summary fragment's value header into a pending-investments state. It shows the
 * "Investments Pending" note, sets the up price to a zero amount in the default text color, clears
 * the one-day performance text, and hides the percentage, arrow, current-value row and divider. It
 * changes views, so it must run on the main thread, and requireContext() throws if the fragment is
 * no longer attached when it runs.
 */
package com.talvaren.android.activity.goal.goal_details;

import android.content.Context;
import android.view.View;

import com.talvaren.android.R;

import compat.ColorUtils;

public final class GoalDetailsPendingInvestmentsRunnable implements Runnable {
    final GoalDetailsSummaryFragment summaryFragment;

    public GoalDetailsPendingInvestmentsRunnable(GoalDetailsSummaryFragment summaryFragment) {
        this.summaryFragment = summaryFragment;
    }

    @Override
    public final void run() {
        summaryFragment.tvNote.setVisibility(View.VISIBLE);
        summaryFragment.tvNote.setText("Investments Pending");
        summaryFragment.txvUpPrice.setText("\u20b90.00");
        Context context = summaryFragment.requireContext();
        summaryFragment.txvUpPrice.setTextColor(ColorUtils.getColor(context, R.color.text_000000));
        summaryFragment.txvUpPercentage.setVisibility(View.GONE);
        summaryFragment.imgUpArrow.setVisibility(View.GONE);
        GoalDetailsSummaryFragment.getTxvOneDayPerformance(summaryFragment).setText("");
        GoalDetailsSummaryFragment.getLlCurrentValue(summaryFragment).setVisibility(View.GONE);
        summaryFragment.viewLineCurrent.setVisibility(View.GONE);
    }
}
