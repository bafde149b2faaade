/*
 * Puts the dashboard's portfolio summary into a pending state. It shows a note, sets the main
 * value to a zero amount in black, clears the one-day performance text, and hides the percentage,
 * arrow, current-value row and divider. It changes views directly, so it has to run on the main
 * thread.
 */
package com.talvaren.android.activity.dashboard;

import android.view.View;

import com.talvaren.android.R;

import compat.ColorUtils;

public final class PendingInvestmentsRunnable implements Runnable {
    final DashboardFragment fragment;

    public PendingInvestmentsRunnable(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final void run() {
        DashboardFragment.getTvNote(this.fragment).setVisibility(View.VISIBLE);
        DashboardFragment.getTvNote(this.fragment).setText("Investments Pending");
        // The colour is set explicitly so the zero amount does not keep whatever colour the view
        // had before.
        DashboardFragment.getTxvUpPrice(this.fragment).setText("₹0.00");
        DashboardFragment.getTxvUpPrice(this.fragment).setTextColor(ColorUtils.getColor(this.fragment.requireContext(), R.color.text_000000));
        // Hidden with GONE, so the percentage, arrow, current-value row and divider give up their
        // layout space instead of leaving blank gaps.
        DashboardFragment.getTxvUpPercentage(this.fragment).setVisibility(View.GONE);
        DashboardFragment.getImgUpArrow(this.fragment).setVisibility(View.GONE);
        this.fragment.txvOneDayPerformance.setText("");
        DashboardFragment.getLlCurrentValue(this.fragment).setVisibility(View.GONE);
        DashboardFragment.getViewLineCurrent(this.fragment).setVisibility(View.GONE);
    }
}
