/*
 * Puts a details fragment's summary views into a pending state. It shows a note and a zero amount
 * in a fixed color, and hides or clears the change, arrow, one-day performance and current-value
 * views. It works on the fragment's views directly, so it must run on the main thread after those
 * views exist.
 */
package com.talvaren.android.activity.rg_repayment;

import android.view.View;

import com.talvaren.android.R;

public final class PendingStateRunnable implements Runnable {

    final RepaymentDetailsFragment fragment;

    public PendingStateRunnable(RepaymentDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.tvNote.setVisibility(View.VISIBLE);
        this.fragment.tvNote.setText("Investments Pending");
        this.fragment.txvUpPrice.setText("\u20b90.00");
        this.fragment.txvUpPrice.setTextColor(compat.ColorUtils.getColor(this.fragment.requireContext(), R.color.text_000000));
        this.fragment.txvUpPercentage.setVisibility(View.GONE);
        this.fragment.imgUpArrow.setVisibility(View.GONE);
        RepaymentDetailsFragment.getTxvOneDayPerformance(this.fragment).setText("");

        RepaymentDetailsFragment.getLlCurrentValue(this.fragment).setVisibility(View.GONE);
        this.fragment.viewLineCurrent.setVisibility(View.GONE);




    }
}
