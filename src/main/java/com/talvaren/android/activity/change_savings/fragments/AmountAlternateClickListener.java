/*
 * Logs the fragment's current amount, then replaces fragment.num with what e0_2.decrementAmount
 * returns for the amount field and hands that value, with four of the fragment's text views, to
 * e0_2.showRoundUpSummary.
 */
package com.talvaren.android.activity.change_savings.fragments;

import android.view.View;

import androidx.datastore.preferences.ScreenTracker;
import androidx.media3.extractor.e0_2;

import com.facebook.FacebookSdk;

public final class AmountAlternateClickListener implements View.OnClickListener {
    final SaveChangesDashboardFragment fragment;

    public AmountAlternateClickListener(SaveChangesDashboardFragment fragment) {this.fragment = fragment;}

    @Override
    public final void onClick(View view) {
        ScreenTracker.logAmountAlternate("ChangeSavings", String.valueOf(fragment.num));
        // The assignment sits inside the argument list, so fragment.num already holds the new
        // value when the summary call receives it.
        e0_2.showRoundUpSummary(FacebookSdk.getApplicationContext(), fragment.num = e0_2.decrementAmount(SaveChangesDashboardFragment.getAmountEd(fragment)), SaveChangesDashboardFragment.getYourChangeSavings(fragment), SaveChangesDashboardFragment.getNextMultiply(fragment), SaveChangesDashboardFragment.getTotalSpendTv(fragment), SaveChangesDashboardFragment.getExampleTotal(fragment));
    }
}
